/*
 * Starts the speech service, prints the available voices, selects a German voice and speaks a
 * short greeting, waiting until playback finishes.
 */
package de.mn77.ext.marytts._test;

import de.mn77.base.sys.MOut;
import de.mn77.ext.marytts.MaryTTS;

public class MaryTTS_Test {

	public static void main(final String[] args) {

		final MaryTTS process = new MaryTTS();
		process.startService();

		MOut.origin(process.getVoices());
		process.setVoiceName("dfki-pavoque-neutral-hsmm");

		final String s = "Hallo!";

		process.textToSpeach(s, true);
		MOut.print("Finished");
	}

}
