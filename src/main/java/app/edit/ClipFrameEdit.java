/*
 * Redo for replacing a track and its clip. A detached clone of the stored track returns to the
 * owner under frameKeys[0], and the track's clip returns to the data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.clip.Clip;
import data.frame.Track;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// ClipFrameEdit
//	トラックとクリップの置き換え
//---------------------------------------------------------------------------------
public final class ClipFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	ClipFrameEdit(Track frame, Clip clip) {
		super(frame, clip);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Clip							clip;

		// The copy, not frames[0], is detached and inserted.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		clip = FrameDataLookup.clipOf((Track)frames[0]);
		this.dataOwner.put(clip, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Each model is notified with one object as both the old and the new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		this.dataOwner.getModel().notifyReplaced(clip, clip);
		}
	}
