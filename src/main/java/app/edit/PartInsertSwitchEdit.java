/*
 * Undoable command that adds or removes one event on a performance part by swapping whole objects.
 * Redo puts a clone of the part into the owner under the clone's slot key, then changes the event
 * on that clone. Undo puts the unchanged original back at its index. Undo, and redo in modes 1 and
 * 2, end with notifyEdited.
 */
package app.edit;

import common.undo.UndoableCommand;
import data.element.ToneParameter;
import motif.performance.Performance;

//---------------------------------------------------------------------------------
// アプリケーションのパート編集コマンドクラス
//
// PartInsertSwitchEdit
//	パートインサートスイッチの設定・解除
//---------------------------------------------------------------------------------
public final class PartInsertSwitchEdit extends UndoableCommand {
/**
 * Only 1 and 2 choose an action; any other value gives a null command name and makes redo return
 * before notifying.
 */
private	int		mode;
	// モード
	// 1	イベントの追加
	// 2	イベントの削除

private	ToneParameter	event;		// 編集対象のイベント

	//-----------------------------------------------------------------------------
	// 編集コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	PartInsertSwitchEdit(
		int mode, Performance part, ToneParameter event
		) {
		super();

		// 所属先の記憶
		owner = (common.undo.NodeOwner) part.getOwner();

		// 編集対象の記憶
		frames = new common.synth.SynthObject[1];
		frames[0] = part;

		// イベントの記憶
		this.mode = mode;
		this.event = event;

		// コマンド名文字列の記憶
		switch (this.mode){
		case 1:
			commandName = "set Part Insert Switch";
			break;

		case 2:
			commandName = "reset Part Insert Switch";
			break;

		default:
			commandName = null;
			break;
			}
		}

	//-----------------------------------------------------------------------------
	// 編集の取り消し、再実行
	//-----------------------------------------------------------------------------
	public	void	undo(){

		owner.put(
			frames[0],
			frames[0].getIndex()
			);
		super.notifyEdited();
		}

	public	void	redo(){
	Performance	part;

		// The event is changed on the clone after it is placed, so frames[0] keeps the original
		// part that undo restores.
		part = (Performance)frames[0].clone();

		owner.put(
			part,
			part.getSlotKey()
			);

		switch (mode){
		case 1:
			part.addEvent(event);
			break;
		case 2:
			part.removeEvent(event);
			break;
		default:
			return;
			}

		super.notifyEdited();
		}
	}
