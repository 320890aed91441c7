/*
 * Redo for replacing a track and its grid. A detached clone of the stored track goes into the
 * owner under frameKeys[0], and the grid found for the track goes into the data owner under
 * dataKeys[0].
 */
package app.edit;

import common.edit.FrameReplaceEdit;
import data.frame.Track;
import data.part.Grid;
import belroTia.edit.FrameDataLookup;

//---------------------------------------------------------------------------------
// フレーム置き換え編集コマンドクラス
//
// TrackFrameEdit
//	トラックとグリッドの置き換え
//---------------------------------------------------------------------------------
public final class TrackFrameEdit extends FrameReplaceEdit {
	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	TrackFrameEdit(Track frame, Grid grid) {
		super(frame, grid);
		}

	//-----------------------------------------------------------------------------
	// 編集実行
	//-----------------------------------------------------------------------------
	public	void	redo(){
	common.synth.SynthObject	nframe;
	Grid							grid;

		// The clone is detached before the put, and frames[0] stays as stored.
		nframe = (common.synth.SynthObject)frames[0].clone();
		nframe.detach();

		grid = FrameDataLookup.gridOf((Track)frames[0]);
		dataOwner.put(grid, dataKeys[0]);
		owner.put(nframe, frameKeys[0]);

		// Each model is notified with the same object as old and new value.
		owner.getModel().notifyReplaced(nframe, nframe);
		dataOwner.getModel().notifyReplaced(grid, grid);
		}
	}
