/*
 * Plays a short cutscene: a chain slides up off the screen, then the spider walks right until it
 * reaches x 300, where control passes to AnanseDealScreen. Each update moves two birds across the
 * top and advances the bird, drummer and spider animation frames, and present draws everything
 * from those same integer fields. The drum loop plays while sound is enabled and follows pause,
 * resume and dispose. The score in the corner is read from ".cure" at construction and written
 * back on pause, both going through ToAnanseScreen's string encryption.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class RaiseAnanseScreen extends Screen {
    enum GameState {

        Running, Paused
    }

    GameState state = GameState.Running;

    /**
     * Seconds per animation frame: the drummer and spider frame changes every 0.3 s and the bird
     * frame every 0.2 s; the tick fields are static, so every instance shares them.
     */
    static final float TICK_INITIAL = 0.3f;
    static final float BIRD_TICK_INITIAL = 0.2f;
    static final float HAND_TICK_INITIAL = 0.4f;
    static float birdTick = BIRD_TICK_INITIAL;
    static float handTick = HAND_TICK_INITIAL;
    static float tick = TICK_INITIAL;

    private int score;
    private final int AZONTO_CMNS = 2;

    /**
     * Positions are screen pixels and velocities are pixels per second; chainY starts at 395 and
     * changes by -100 per second, so it reaches -140 after about 5.35 s.
     */
    private int birdX = 0, bird2X = 200, chainY = 395, chainYVel = -100, azontoVelX = 100,
            birdVelocity = 200, birdCurrentFrame = 0, secondBFrame = 4, azontoFrame = 0, ananseX = 240;

    private final int BIRDS_CMNS = 4;


    float tickTime = 0, birdTickTime = 0, cureTickTime = 0;

    private boolean alreadyCompleted = false;

    public RaiseAnanseScreen(Game game) {
        super(game, 0);

        if (Settings.soundEnabled == true) {
            Assets.drums.play();
            Assets.drums.setLooping(true);

        }

        loadCureHs(game.getFileIO());
    }


    /**
     * If ".cure" is missing or its decrypted line is not a number, score keeps its default of 0,
     * because both exceptions are swallowed.
     */
    private void loadCureHs(FileIO files) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(".cure")));

            score = Integer.parseInt(ToAnanseScreen.decryptString(in.readLine()));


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

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
        }

    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {

        Input.TouchEvent event;
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            event = touchEvents.get(i);
        }

        // Each step is truncated to int, so at 60 fps a bird moves 200 × 0.016 = 3.2 → 3 px, and a
        // frame shorter than 0.005 s moves it not at all. A bird wraps back to x 0 once it reaches
        // 480.
        birdX = (int) (birdX + (birdVelocity * deltaTime));
        bird2X = (int) (bird2X + (birdVelocity * deltaTime));

        if (birdX >= 480) {
            birdX = 0;
        }
        if (bird2X >= 480) {
            bird2X = 0;
        }
        birdTickTime += deltaTime;

        // The loop spends whole ticks, so a 0.5 s hitch with birdTick 0.2 advances both frames
        // twice and keeps 0.1 s for the next update; modulo BIRDS_CMNS keeps the frames in 0–3.
        while (birdTickTime > birdTick) {
            birdTickTime -= birdTick;
            birdCurrentFrame = (++birdCurrentFrame) % BIRDS_CMNS;
            secondBFrame = (++secondBFrame) % BIRDS_CMNS;
        }

        releaseAnanse(deltaTime);


    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Fills the screen with the 480×800 region that starts at x 480 of the background sheet.
        g.drawPixmap(Assets.turnsbg, 0f, 0f, 480, 0, 480, 800);

        //draw chain
        if (chainY >= -134) {
            g.drawPixmap(Assets.chain, 217, chainY);
        }

        //drummers
        if (ananseX <= 480) {
            // The source x is azontoFrame × 100, so the drummers alternate between two 100-px
            // frames while ananseX is at most 480; from 490 on they hold frame 1.
            g.drawPixmap(Assets.drummer, 93f, 379f, azontoFrame * 100, 0, 100, 145);
            g.drawPixmap(Assets.drummer, 381f, 379f, azontoFrame * 100, 0, 100, 145);
        }

        if (ananseX >= 490) {
            g.drawPixmap(Assets.drummer, 93f, 379f, 100, 0, 100, 145);
            g.drawPixmap(Assets.drummer, 381f, 379f, 100, 0, 100, 145);
        }

        //gyeNyame
        g.drawPixmap(Assets.gyeNyame, 10f, 6f, 0, 0, 30, 35);
        g.drawShaBoldText(Integer.toString(score), 45, 38);

        // The spider is drawn only once the chain has reached -140, the same threshold at which
        // releaseAnanse starts moving it; each of its frames is 120 px wide.
        if (chainY <= -140) {
            g.drawPixmap(Assets.spiderRight, ananseX, 420f, azontoFrame * 120, 0, 120, 140);
        }

        //dwarves
        g.drawPixmap(Assets.dwarfleft, 310f, 585f, 0, 0, 65, 64);
        g.drawPixmap(Assets.dwarfright, 0f, 550f, 0, 0, 65, 64);

        g.drawPixmap(Assets.kofileft, 366f, 482f, 0, 0, 110, 180);

        g.drawPixmap(Assets.bird, birdX, 15f, birdCurrentFrame * 40, 0, 40, 20);

        g.drawPixmap(Assets.bird, bird2X, 15f, secondBFrame * 40, 0, 40, 20);

    }

    private void releaseAnanse(float deltaTime) {

        // Once the chain is at or past -140, its velocity is zeroed and stays zero, so the chain
        // stops. From then on the spider moves right at 100 px/s, taking about 0.6 s to get from
        // 240 to 300.
        if (chainY <= -140) {
            chainYVel = 0;
            ananseX = (int) (ananseX + (azontoVelX * deltaTime));
        }

        if (chainYVel != 0) {
            chainY = (int) (chainY + (chainYVel * deltaTime));
        }

        // At x 300 the spider stops and the next screen is set; the frame tick below still runs in
        // this same call.
        if (ananseX >= 300) {

            azontoVelX = 0;
            game.setScreen(new AnanseDealScreen(this.game));

        }


        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            azontoFrame = (++azontoFrame) % AZONTO_CMNS;

        }

    }

    @Override
    public void pause() {


        // The score is saved before the drums are paused, and this happens on every pause while
        // alreadyCompleted is false.
        if (!alreadyCompleted)
            saveScore(game.getFileIO());
        if (Settings.soundEnabled == true) {
            Assets.drums.pause();

        }
    }

    @Override
    public void resume() {
        if (Settings.soundEnabled == true) {
            Assets.drums.play();
            Assets.drums.setLooping(true);

        }
    }

    @Override
    public void dispose() {

        if (Settings.soundEnabled == true) {
            Assets.drums.stop();

        }
    }

    /**
     * Overwrites ".cure" with a single line and no trailing newline; write failures are swallowed,
     * and the stream is closed in finally.
     */
    private void saveScore(FileIO files) {


        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".cure")));


            // Writes the encrypted score, which is what loadCureHs decrypts back.
            out.write(ToAnanseScreen.encryptString(Integer.toString(score)));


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

}
