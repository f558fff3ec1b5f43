/*
 * Persists the sound flag and a five-entry high-score table in ".anansemain": one plain
 * "true"/"false" line, then five lines that each hold a score passed through
 * ToAnanseScreen.encryptString. load reads them back in that order and decrypts them, and addScore
 * keeps highscores sorted from highest to lowest.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	
	public static boolean soundEnabled = true;
	public final static int[] highscores = new int[] { 0, 0, 0, 0, 0 };
	
	public static void load(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					files.readFile(".anansemain")));
			// parseBoolean yields false for anything but "true" in any letter case. If a read or
			// parse fails partway, the earlier scores keep their new values and the later ones
			// keep what they held.
			soundEnabled = Boolean.parseBoolean(in.readLine());
			for (int i = 0; i < 5; i++) {
				highscores[i] = Integer.parseInt(ToAnanseScreen.decryptString(in.readLine()));
			}
		} catch (IOException e) {

		} catch (NumberFormatException e) {

		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	public static void save(FileIO files) {
		
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					files.writeFile(".anansemain")));
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");
			for (int i = 0; i < 5; i++) {
				out.write(ToAnanseScreen.encryptString(Integer.toString(highscores[i])).trim());
				out.write("\n");
			}
		} catch (IOException e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Inserts at the first slot holding a strictly lower score, shifts the rest down and drops the
	 * last; e.g. {50,40,30,20,10} with 35 becomes {50,40,35,30,20}. A score equal to an entry goes
	 * after it, and one that beats no entry is discarded.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (highscores[i] < score) {
				for (int j = 4; j > i; j--) {
					
					highscores[j] = highscores[j-1];
				}
				highscores[i] = score;
				break;
			}
		}
	}

}
