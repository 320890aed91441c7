package app.edit;

import data.base.VoiceBank;
import data.voice.Tone;

	/**
	 * One recorded link of LinkEdit. A newIndex of -1 means the bank offset stays.
	 */
	final class LinkEntry {
		VoiceBank	bank;
		Tone		tone;
		int		oldIndex;
		int		newIndex;
	}
