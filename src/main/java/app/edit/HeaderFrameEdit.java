/*
 * Redo for replacing a section and its header cell. A detached clone of the stored section goes
 * back to the owner under frameKeys[0], and the cell found for the section goes back to the data
 * owner under dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.cell.Cell;
import data.frame.Section;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// HeaderFrameEdit
//	セクションとセルの置き換え
//---------------------------------------------------------------------------------
public final class HeaderFrameEdit	extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	//	編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	HeaderFrameEdit(Section frame, Cell header) {
		super(frame, header);
		}

	//-----------------------------------------------------------------------------
	//	編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Cell				header;

		// The clone is detached and inserted, and frames[0] keeps the stored section.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		header = FrameDataLookup.cellOf((Section)frames[0]);
		dataOwner.put(header, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Each model gets a replacement notice with the same object on both sides.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(header, header);
		}
	}
