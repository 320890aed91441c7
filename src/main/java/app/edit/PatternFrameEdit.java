/*
 * Redo for replacing a pattern frame and its voice group. A detached clone of the stored pattern
 * frame returns to the owner under frameKeys[0], and the voice group found for the frame returns
 * to the data owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.PatternFrame;
import data.voice.VoiceGroup;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// PatternFrameEdit
//	パターンフレームとボイスグループの置き換え
//---------------------------------------------------------------------------------
public final class PatternFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	PatternFrameEdit(PatternFrame frame, VoiceGroup v) {
		super(frame, v);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	VoiceGroup						v;

		// The copy is detached and inserted; frames[0] stays untouched.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		v = FrameDataLookup.voiceGroupOf((PatternFrame)frames[0]);
		dataOwner.put(v, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Each model gets a notice with one object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(v, v);
		}
	}
