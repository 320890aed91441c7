/*
 * Undoable bulk remap of switch parameters across a performance list. For selected entries, the
 * constructor packs each part parameter of kind 24, 25 or 26 into one number: the value plus (kind
 * - 24) times the model's bank size. All other parameters are marked -1. Redo packs the current
 * kind and value, maps the result through the table and unpacks it. Undo unpacks the saved
 * numbers.
 */
package app.edit;

import common.undo.UndoableCommand;
import data.element.ToneParameter;
import data.frame.PartBlock;
import data.frame.PerformanceList;
import belroTia.MotifData;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;

//---------------------------------------------------------------------------------
// アプリケーションのアレンジャー編集コマンドクラス
//
//	マッピングテーブルによるスイッチコントロールパラメーターの一括変換
//---------------------------------------------------------------------------------
public final class SwitchParamEdit extends UndoableCommand {
private	PerformanceList					part;					// 編集対象パート
private	int								mappings[][];			// 編集前のパラメーターの値の記憶域
private	int								map[];					// マッピングテーブル
/**
 * The part's synth model; its bank size packs kind and value into one number.
 */
private	MotifData				motifs;

	//-----------------------------------------------------------------------------
	// コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	SwitchParamEdit(PerformanceList part, int map[], String cmd) {
		this(part, map, cmd, SelectionFactory.create(part.entryCount(), true));
		}
	public	SwitchParamEdit(
		PerformanceList part, int map[], String cmd, boolean flags[]
		) {

		this.part = part;
		this.map = map;
		this.commandName = cmd;
		this.motifs = (MotifData)this.part.getSynthModel();

		// パラメーターの記憶域の確保
		mappings = new int[this.part.entryCount()][4];

		// 編集前の値の記録（種別 24～26 を値と合わせて一つの番号にする）
		for (int i = 0; i < this.part.entryCount(); i++){
		PartBlock	parts;
		byte	kind;

			parts = this.part.getEntry(i).getPartBlock();

			// Part parameters are walked by position; each entry's row in mappings has four slots.
			for (int k = 0; k < parts.parameterCount(); k++){
				kind = (byte)parts.getPartParameter(k).getType();

				// Unselected entries and other kinds get -1, and undo and redo skip them. For
				// example, with a bank size of 16, kind 26 and value 3 pack to 3 + 2 × 16 = 35.
				if (!flags[i]
				   || (kind != 24
				    && kind != 25
				    && kind != 26))
					mappings[i][k] = -1;
				else
					mappings[i][k] = parts.getPartParameter(k).getValue()
					               + (kind - 24)
					               * motifs.getBankSize();
				}
			}
		}

	//-----------------------------------------------------------------------------
	// 編集の取り消し、再実行
	//-----------------------------------------------------------------------------
	public	void	undo(){
	PatternCollection			changes;
	PartBlock	parts;
	ToneParameter				evnt;

		changes = new PatternCollection();

		for (int i = 0; i < part.entryCount(); i++){
			parts = part.getEntry(i).getPartBlock();

			for (int k = 0; k < parts.parameterCount(); k++){
				evnt = parts.getPartParameter(k);

				if (mappings[i][k] != -1){
					// Unpacking with the same bank size, 35 / 16 = 2 gives kind 26 and 35 % 16 = 3
					// gives value 3.
					evnt.setType((byte)(mappings[i][k] / motifs.getBankSize()
					            + 24));
					evnt.setValue((byte)(mappings[i][k] % motifs.getBankSize()));
					changes.add(evnt);
					}
				}
			}

		if (changes.size() != 0)
			part.getSynthModel().notifyChanged(changes.toArray());
		}

	public	void	redo(){
	PatternCollection			changes;
	PartBlock	parts;
	ToneParameter				evnt;

		changes = new PatternCollection();

		for (int i = 0; i < part.entryCount(); i++){
			parts = part.getEntry(i).getPartBlock();

			for (int k = 0; k < parts.parameterCount(); k++){
				evnt = parts.getPartParameter(k);

				if (mappings[i][k] != -1){
				byte	value;
				int		index;

					value = (byte)evnt.getValue();
					// The number is packed from the parameter's current kind and value; mappings
					// only selects which parameters are remapped.
					index = value + (evnt.getType() - 24)
					      * motifs.getBankSize();
					// A -1 table entry keeps the parameter as it is, but it is still reported as
					// changed.
					if (map[index] != -1){
						index = map[index];

						evnt.setType((byte)(index / motifs.getBankSize()
						            + 24));
						evnt.setValue((byte)(index % motifs.getBankSize()));
						}

					changes.add(evnt);
					}
				}
			}

		// Nothing is sent to the synth model when no parameter was marked.
		if (changes.size() != 0)
			part.getSynthModel().notifyChanged(changes.toArray());
		}
	}
