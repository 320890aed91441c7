/*
 * Redo for replacing a layout and its tone source. A detached clone of the stored layout is put
 * into the owner under frameKeys[0], and the tone source found for that layout is put into the
 * data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Layout;
import data.part.ToneSource;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// BeatFrameEdit
//	レイアウトと音源の置き換え
//---------------------------------------------------------------------------------
public final class BeatFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	BeatFrameEdit(Layout frame, ToneSource beat) {
		super(frame, beat);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	ToneSource						beat;

		// The clone is detached before insertion, and the object in frames[0] is not modified.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		// The lookup uses the original layout, not the clone.
		beat = FrameDataLookup.toneSourceOf((Layout)frames[0]);
		dataOwner.put(beat, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(beat, beat);
		}
	}
