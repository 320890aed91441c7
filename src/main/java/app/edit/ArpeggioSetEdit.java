/*
 * Undoable command that sets one track's arpeggio index. The constructor records the track's
 * current index and the requested one without applying either. Undo or redo then writes the old or
 * new index back to the track and calls the inherited notifyEdited.
 */
package app.edit;

import common.undo.UndoableCommand;
import model.track.Track;

//---------------------------------------------------------------------------------
// アプリケーションのアルペジオ編集コマンドクラス
//
// ArpeggioSetEdit
//	Arpeggioの単独編集
//---------------------------------------------------------------------------------
public final class ArpeggioSetEdit extends UndoableCommand {
private Track arpeggio = null;
private	int		oldIndex;									// 編集前の値
private	int		newIndex;									// 設定後の値

	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	ArpeggioSetEdit(Track arpeggio, int i){
		super();
		this.arpeggio = arpeggio;
		// The owner and the one-element frames array identify the edited track for the inherited
		// command.
		owner = (common.undo.NodeOwner) this.arpeggio.getOwner();
		frames = new common.synth.SynthObject[1];
		frames[0] = this.arpeggio;
		// The old index is read at construction, so build the command before the index changes.
		oldIndex = this.arpeggio.getArpeggioIndex();
		newIndex = i;
		commandName = "set Arpeggio";
		}

	//-----------------------------------------------------------------------------
	// 編集の取り消し、再実行
	//-----------------------------------------------------------------------------
	public	void	undo(){

		// 編集前の値に戻す
		arpeggio.setArpeggioIndex(oldIndex);
		super.notifyEdited();
		}

	public	void	redo(){

		// 編集後の値で更新
		arpeggio.setArpeggioIndex(newIndex);
		super.notifyEdited();
		}
	}
