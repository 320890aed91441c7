/*
 * Redo for replacing a layout and its mode. A detached clone of the stored layout returns to the
 * owner under frameKeys[0], and the mode looked up for the layout returns to the data owner under
 * dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Layout;
import data.mode.Mode;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// TempoFrameEdit
//	レイアウトとモードの置き換え
//---------------------------------------------------------------------------------
public final class TempoFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	TempoFrameEdit(Layout frame, Mode tempo) {
		super(frame, tempo);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Mode						tempo;

		// Only the clone is detached and inserted.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		tempo = FrameDataLookup.modeOf((Layout)frames[0]);
		dataOwner.put(tempo, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with one object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(tempo, tempo);
		}
	}
