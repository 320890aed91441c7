/*
 * Redo for replacing a section and its template. A detached clone of the stored section goes into
 * the owner under frameKeys[0], and the section's template goes into the data owner under
 * dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.clip.Template;
import data.frame.Section;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// CellFrameEdit
//	セクションとテンプレートの置き換え
//---------------------------------------------------------------------------------
public final class CellFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	CellFrameEdit(Section frame, Template dat) {
		super(frame, dat);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Template							dat;

		// Cloning keeps frames[0] intact; only the copy is detached and inserted.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		dat = FrameDataLookup.templateOf((Section)frames[0]);
		// The template is put first and the cloned frame second, and both models are then notified
		// with the same object as old and new.
		dataOwner.put(dat, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(dat, dat);
		}
	}
