/*
 * Undoable bulk remap of tone parameters of kind 40 across a performance list. The constructor
 * saves the raw value of each such parameter in selected entries and marks the rest -1. Redo
 * replaces each marked value by map[value] unless that entry is -1, and undo writes the saved
 * values back. The kind is never changed, and changed parameters are reported to the synth model
 * in one notification.
 */
package app.edit;

import common.undo.UndoableCommand;
import data.element.ToneParameter;
import data.frame.PerformanceList;
import data.frame.ToneBlock;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;

//---------------------------------------------------------------------------------
// アプリケーションのアレンジャー編集コマンドクラス
//
//	マッピングテーブルによるトーンコントロールパラメーターの一括変換
//---------------------------------------------------------------------------------
public final class ToneParamEdit extends UndoableCommand {
private	PerformanceList					part;					// 編集対象パート
private	int								mappings[][];			// 編集前のパラメーターの値の記憶域
private	int								map[];					// マッピングテーブル

	//-----------------------------------------------------------------------------
	// コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	ToneParamEdit(PerformanceList part, int map[], String cmd) {
		this(part, map, cmd, SelectionFactory.create(part.entryCount(), true));
		}
	public	ToneParamEdit(
		PerformanceList part, int map[], String cmd, boolean flags[]
		) {

		this.part = part;
		this.map = map;
		this.commandName = cmd;

		// パラメーターの記憶域の確保
		mappings = new int[this.part.entryCount()][4];

		// 編集前の値の記録（対象外は -1）
		for (int i = 0; i < this.part.entryCount(); i++){
		ToneBlock	tones;
		byte	kind;

			tones = this.part.getEntry(i).getToneBlock();

			for (int k = 0; k < 4; k++){
				kind = (byte)tones.getToneParameter(k).getType();

				// Only kind 40 in a selected entry is saved; a saved value of 12 means undo sets
				// 12 again.
				if (!flags[i] || kind != 40)
					mappings[i][k] = -1;
				else
					mappings[i][k] = tones.getToneParameter(k).getValue();
				}
			}
		}

	//-----------------------------------------------------------------------------
	// 編集の取り消し、再実行
	//-----------------------------------------------------------------------------
	public	void	undo(){
	PatternCollection			changes;
	ToneBlock	tones;
	ToneParameter				evnt;

		changes = new PatternCollection();

		for (int i = 0; i < part.entryCount(); i++){
			tones = part.getEntry(i).getToneBlock();

			for (int k = 0; k < 4; k++){
				evnt = tones.getToneParameter(k);

				if (mappings[i][k] != -1){
					// The saved value is written back whatever redo produced.
					evnt.setValue((byte)mappings[i][k]);
					changes.add(evnt);
					}
				}
			}

		if (changes.size() != 0)
			part.getSynthModel().notifyChanged(changes.toArray());
		}

	public	void	redo(){
	PatternCollection			changes;
	ToneBlock	tones;
	ToneParameter				evnt;

		changes = new PatternCollection();

		for (int i = 0; i < part.entryCount(); i++){
			tones = part.getEntry(i).getToneBlock();

			for (int k = 0; k < 4; k++){
				evnt = tones.getToneParameter(k);

				if (mappings[i][k] != -1){
				byte	value;

					value = (byte)evnt.getValue();
					// The table is indexed by the current value: with map[12] = 20, a value of 12
					// becomes 20; with map[12] = -1, it stays 12 but is still added to the change
					// list.
					if (map[value] != -1)
						evnt.setValue((byte)map[value]);

					changes.add(evnt);
					}
				}
			}

		// No notification is sent when no parameter was marked.
		if (changes.size() != 0)
			part.getSynthModel().notifyChanged(changes.toArray());
		}
	}
