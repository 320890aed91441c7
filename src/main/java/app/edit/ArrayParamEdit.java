/*
 * Undoable bulk edit across every voice of a user voice collection. The constructor keeps the
 * collection, mapping array, command name and flags, then passes each voice's session data and
 * position to the inherited record. Undo and redo walk the same positions and call restore or
 * apply.
 */
package app.edit;

import app.motif.voice.MotifVoice;
import app.motif.voice.UserVoiceCollection;
import belroTia.edit.SelectionFactory;

//---------------------------------------------------------------------------------
//	アプリケーションの音色編集コマンドクラス
//
// ArrayParamEdit
//	音色の配列要素の一括編集
//---------------------------------------------------------------------------------
public final class ArrayParamEdit extends StateRemapEdit {
	//-----------------------------------------------------------------------------
	// コマンドオブジェクトの生成
	//-----------------------------------------------------------------------------
	public	ArrayParamEdit(UserVoiceCollection vset, int i[], String cmd) {
		// Without explicit flags, SelectionFactory.create receives the voice count and true to
		// build them.
		this(vset, i, cmd, SelectionFactory.create(vset.voiceCount(), true));
		}
	public	ArrayParamEdit(
		UserVoiceCollection vset, int i[], String cmd, boolean flags[]
		) {

		// owner must be set before the storage below, which gets one row of six ints per position
		// in owner.size().
		this.owner = vset;
		this.map = i;
		this.commandName = cmd;

		// パラメーターの記憶域の確保
		savedValues = new int[owner.size()][6];

		// 対象フラグの記憶
		this.flags = flags;

		// 編集前の値の記録
		for (int k = 0; k < owner.size(); k++){
		MotifVoice		voice;

			voice = ((UserVoiceCollection)owner).getVoice(k);
			// Values are recorded here, so the command must exist before the voices are changed.
			record(voice.getSessionData(), k);
			}
		}

	//-----------------------------------------------------------------------------
	// 編集の取り消し、再実行
	//-----------------------------------------------------------------------------
	public	void	undo(){

		for (int k = 0; k < owner.size(); k++){
		MotifVoice		voice;

			voice = ((UserVoiceCollection)owner).getVoice(k);
			// Voices are matched by position k, so their order and count must stay the same
			// between construction and undo or redo.
			restore(voice.getSessionData(), k);
			}

		}

	public	void	redo(){

		for (int k = 0; k < owner.size(); k++){
		MotifVoice		voice;

			voice = ((UserVoiceCollection)owner).getVoice(k);
			apply(voice.getSessionData(), k);
			}
		}
	}
