/*
 * Redo for replacing a pattern frame and its template. A detached clone of the stored pattern
 * frame is put into the owner under frameKeys[0], and the template found by patternTemplateOf is
 * put into the data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.clip.Template;
import data.frame.PatternFrame;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// DataFrameEdit
//	パターンフレームとテンプレートの置き換え
//---------------------------------------------------------------------------------
public final class DataFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	DataFrameEdit(PatternFrame frame, Template dat) {
		super(frame, dat);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Template						dat;

		// The clone is detached before the put; frames[0] itself is untouched.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		dat = FrameDataLookup.patternTemplateOf((PatternFrame)frames[0]);
		dataOwner.put(dat, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Notices go to both models, each with one object as old and new.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(dat, dat);
		}
	}
