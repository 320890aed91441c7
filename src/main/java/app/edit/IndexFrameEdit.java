/*
 * Redo for replacing a section and its row. A detached clone of the stored section returns to the
 * owner under frameKeys[0], and the row found for the section returns to the data owner under
 * dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Section;
import data.part.Row;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// IndexFrameEdit
//	セクションと行の置き換え
//---------------------------------------------------------------------------------
public final class IndexFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	//	編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	IndexFrameEdit(Section frame, Row knot) {
		super(frame, knot);
		}

	//-----------------------------------------------------------------------------
	//	編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Row							knot;

		// Only the clone is detached; frames[0] is left as stored.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		knot = FrameDataLookup.rowOf((Section)frames[0]);
		dataOwner.put(knot, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Both models are notified with one object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(knot, knot);
		}
	}
