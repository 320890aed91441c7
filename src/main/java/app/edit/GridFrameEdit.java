/*
 * Redo for replacing a section and its level. A detached clone of the stored section returns to
 * the owner under frameKeys[0], and the level looked up for that section returns to the data owner
 * under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Section;
import data.mode.Level;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// GridFrameEdit
//	セクションとレベルの置き換え
//---------------------------------------------------------------------------------
public final class GridFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	GridFrameEdit(Section frame, Level lay) {
		super(frame, lay);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Level						lay;

		// Only the copy is detached and inserted.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		lay = FrameDataLookup.levelOf((Section)frames[0]);
		dataOwner.put(lay, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with the same object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(lay, lay);
		}
	}
