/*
 * Undoable bulk remap of slider parameters across a performance list. For selected entries, the
 * constructor packs each tone parameter of kind 8, 9 or 10 into one number: the value plus (kind -
 * 8) times the model's step size. All other parameters are marked -1. Redo packs the current kind
 * and value, maps the result through the table and unpacks it. Undo unpacks the saved numbers.
 */
package app.edit;

import common.undo.UndoableCommand;
import data.element.ToneParameter;
import data.frame.PerformanceList;
import data.frame.ToneBlock;
import belroTia.MotifData;
import belroTia.items.PatternCollection;
import belroTia.edit.SelectionFactory;

//---------------------------------------------------------------------------------
// アプリケーションのアレンジャー編集コマンドクラス
//
//	マッピングテーブルによるスライダーコントロールパラメーターの一括変換
//---------------------------------------------------------------------------------
public final class LevelParamEdit extends UndoableCommand {
private	PerformanceList					part;					// 編集対象パート
private	int								mappings[][];			// 編集前のパラメーターの値の記憶域
private	int								map[];					// マッピングテーブル
/**
 * The part's synth model; its step size packs kind and value into one number.
 */
private	MotifData				motifs;

	//-----------------------------------------------------------------------------
	// コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	LevelParamEdit(PerformanceList part, int map[], String cmd) {
		this(part, map, cmd, SelectionFactory.create(part.entryCount(), true));
		}
	public	LevelParamEdit(
		PerformanceList part, int map[], String cmd, boolean flags[]
		) {

		this.part = part;
		this.map = map;
		this.commandName = cmd;
		this.motifs = (MotifData)this.part.getSynthModel();

		// パラメーターの記憶域の確保
		mappings = new int[this.part.entryCount()][4];

		// 編集前の値の記録（種別 8～10 を値と合わせて一つの番号にする）
		for (int i = 0; i < this.part.entryCount(); i++){
		ToneBlock	tones;
		byte	kind;

			tones = this.part.getEntry(i).getToneBlock();

			for (int k = 0; k < 4; k++){
				kind = (byte)tones.getToneParameter(k).getType();

				// Unselected entries and other kinds get -1, and undo and redo skip them. For
				// example, with a step size of 128, kind 9 and value 5 pack to 5 + 1 × 128 = 133.
				if (!flags[i]
				   || (   kind != 8
				       && kind != 9
				       && kind != 10))
					mappings[i][k] = -1;
				else
					mappings[i][k] = tones.getToneParameter(k).getValue()
					               + (kind - 8)
					               * motifs.getStepSize();
					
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
					// Unpacking with the same step size, 133 / 128 = 1 gives kind 9 and 133 % 128
					// = 5 gives value 5.
					evnt.setType((byte)(mappings[i][k] / motifs.getStepSize()
					            + 8));
					evnt.setValue((byte)(mappings[i][k] % motifs.getStepSize()));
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
				int		index;

					value = (byte)evnt.getValue();
					// The number is packed from the parameter's current kind and value; mappings
					// only decides which parameters take part.
					index = value + (evnt.getType() - 8)
					      * motifs.getStepSize();
					// A -1 table entry leaves the parameter unchanged, but it is still added to
					// the change list.
					if (map[index] != -1){
						index = map[index];

						evnt.setType((byte)(index / motifs.getStepSize()
						            + 8));
						evnt.setValue((byte)(index % motifs.getStepSize()));
						}

					changes.add(evnt);
					}
				}
			}

		// No notification is sent when no parameter was marked.
		if (changes.size() != 0)
			part.getSynthModel().notifyChanged(changes.toArray());
		}
	}
