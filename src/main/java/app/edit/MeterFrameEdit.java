/*
 * Redo for replacing a layout and its master effect settings. A detached clone of the stored
 * layout goes into the owner under frameKeys[0], and the settings found for the layout go into the
 * data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Layout;
import app.motif.voice.MasterEffectSettings;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// MeterFrameEdit
//	レイアウトとエフェクト設定の置き換え
//---------------------------------------------------------------------------------
public final class MeterFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	MeterFrameEdit(Layout frame, MasterEffectSettings eq) {
		super(frame, eq);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	MasterEffectSettings							eq;

		// Only the clone is detached and inserted, leaving frames[0] as stored.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		eq = FrameDataLookup.effectSettingsOf((Layout)frames[0]);
		dataOwner.put(eq, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with the same object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(eq, eq);
		}
	}
