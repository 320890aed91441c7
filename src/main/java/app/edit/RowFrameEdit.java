/*
 * Redo for replacing a section and its linked pattern frame. A detached clone of the stored
 * section is put into the owner under frameKeys[0], and the pattern frame found for the section is
 * put into the data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.PatternFrame;
import data.frame.Section;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// RowFrameEdit
//	セクションとパターンフレームの置き換え
//---------------------------------------------------------------------------------
public final class RowFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	//	編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	RowFrameEdit(Section frame, PatternFrame link) {
		super(frame, link);
		}

	//-----------------------------------------------------------------------------
	//	編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject 	nframe;
	PatternFrame						link;

		// Only the clone is detached, and frames[0] keeps the stored section.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		link = FrameDataLookup.patternFrameOf((Section)frames[0]);
		dataOwner.put(link, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with the same object on each side.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(link, link);
		}
	}
