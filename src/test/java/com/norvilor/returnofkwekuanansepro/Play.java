package com.norvilor.returnofkwekuanansepro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the game on Robolectric and plays the script in -Dplay, steps
 * separated by ';': tap X Y, swipe X Y1 Y2, tilt AX, wait S, pause, resume, restart, shot FILE.
 * After each step it prints the current screen's class name.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Host host = new Host();
		System.out.println("launch: " + host.startScreen.getClass().getSimpleName());
		System.out.println("first frame: " + host.screen().getClass().getSimpleName());
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "":
				continue;
			case "tap":
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "swipe":
				host.swipe(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				break;
			case "tilt":
				host.tilt(Float.parseFloat(w[1]));
				break;
			case "wait":
				host.waitSeconds(Double.parseDouble(w[1]));
				break;
			case "pause":
				host.pause();
				break;
			case "resume":
				host.resume();
				break;
			case "restart":
				host.restart();
				break;
			case "shot":
				host.shot(w[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + host.screen().getClass().getSimpleName());
		}
	}
}
