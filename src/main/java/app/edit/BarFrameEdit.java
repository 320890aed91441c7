/*
 * Redo for replacing a layout and its column. A detached clone of the stored layout goes into the
 * owner under frameKeys[0], and the layout's column goes into the data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.cell.Column;
import data.frame.Layout;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// BarFrameEdit
//	レイアウトとカラムの置き換え
//---------------------------------------------------------------------------------
public final class BarFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	BarFrameEdit(Layout layout, Column bar) {
		super(layout, bar);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Column							bar;

		// Only the clone is detached and inserted; frames[0] stays as stored.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		bar = FrameDataLookup.columnOf((Layout)frames[0]);
		dataOwner.put(bar, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with the same object as the old and the new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(bar, bar);
		}
	}
