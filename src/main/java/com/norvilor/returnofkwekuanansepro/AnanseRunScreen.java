/*
 * Plays a scripted scene in five phases. The spider walks in, and a crocodile swims toward it. The
 * spider walks back and returns with a deer, and the crocodile carries the deer off to the right.
 * The crocodile then comes back and meets the spider, and the river image scrolls away. Each
 * frame, update runs the step method for the current AnanseState; each step moves sprites by
 * velocity times deltaTime and moves to the next phase once a position threshold is crossed.
 * present draws from the same fields. A river loop runs in every phase and leaves for
 * StoryBeginsScreen once the river has stopped scrolling. A stored score of 20 or more, read once
 * in the constructor, turns on a skip button.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AnanseRunScreen extends Screen {
    /**
     * update and present act only while state is Running, and nothing in this class sets it to
     * Paused.
     */
    enum GameState {
        Running,
        Paused
    }

    /**
     * The phases run strictly in this order, Running, GoForDeer, Deer, CrocGo, CrocTakeAnanse, and
     * no step method returns to an earlier one.
     */
    enum AnanseState {
        Running,
        GoForDeer,
        Deer,
        CrocGo,
        CrocTakeAnanse
    }

    /**
     * Seconds per sprite-sheet frame: the spider and hand swap frames every 0.2 s, and the river
     * every 0.15 s.
     */
    static final float TICK_INITIAL = 0.2f;
    static final float RIVER_TICK_INITIAL = 0.15f;
    private int riverFrame = 0;

    private int ananseVel = 110;
    private int riverVel = 80;
    /**
     * Static, so the value is shared by every instance of the screen and is not reset when a new
     * one is built.
     */
    static float riverTick = RIVER_TICK_INITIAL;

    static float tick = TICK_INITIAL;
    /**
     * Starts off-screen to the left, so the spider walks into view during the first phase.
     */
    private int ananseX = -200;
    private int ananseY = 500;
    private int deerX = -130;
    private int spiderCurrentFrame = 0;
    /**
     * Starts at 220 and only moves in the last phase, where it scrolls left until it reaches -75
     * or less.
     */
    private int riverX = 220;
    private int crocY = 460;
    private int crocX = 481;
    private int crocVel = 100;
    /**
     * Counts river ticks after riverX has reached -75; at 10 the screen moves on, which is about
     * 1.5 s at the 0.15 s river tick.
     */
    private int wait = 0;
    /**
     * Stays 0 if the file cannot be read or parsed, which keeps the skip button hidden and
     * inactive.
     */
    private int highScore = 0;
    /**
     * The three river frames, cycled in insertion order by the river loop in updateRunning.
     */
    ArrayList<Pixmap> riverList = new ArrayList<Pixmap>(3);

    /**
     * Current river frame and spider sheet; spider is swapped to spiderLeft while the spider walks
     * back and to spiderRight again afterwards.
     */
    Pixmap river = Assets.riverone;
    Pixmap spider = Assets.spiderRight;
    float tickTime = 0;
    float riverTickTime = 0;


    GameState state = GameState.Running;
    AnanseState aState = AnanseState.Running;

    /**
     * The river frames must be added here, before the first update, because the river loop indexes
     * riverList by riverFrame 0 to 2.
     */
    public AnanseRunScreen(Game game) {
        super(game, 0);
        if (Settings.soundEnabled) {
            Assets.flute.play();
            Assets.flute.setLooping(true);
        }

        riverList.add(Assets.riverone);
        riverList.add(Assets.rivertwo);
        riverList.add(Assets.riverthree);

        // Loading the score here means the skip button is both drawn and active from the first
        // frame.
        loadCureHs(game.getFileIO());
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput()
                .getTouchEvents();


        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
    }

    private void updateRunning(List<Input.TouchEvent> events, float deltaTime) {


        int len = events.size();
        Input.TouchEvent event = null;
        for (int i = 0; i < len; i++) {
            try {
                event = events.get(i);
            } catch (Exception e) {
            }

            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Skip button box, x 320 to 500 and y 630 to 800, checked on finger release; the
                // same box holds the animated hand drawn in present.
                if (event.x >= 320 && event.x <= 500 && event.y >= 630 && event.y <= 800) {

                    if (highScore >= 20) {
                        if (Settings.soundEnabled)
                            Assets.click.play(1);
                        game.setScreen(new StoryBeginsScreen(game));
                    }
                }
            }

        }

        // These are separate ifs rather than else-ifs, in phase order. When a step switches
        // aState, the new phase's step also runs in the same frame; for example, ananseRun setting
        // GoForDeer is followed at once by ananseGo.
        if (aState == AnanseState.Running)
            ananseRun(deltaTime);
        if (aState == AnanseState.GoForDeer)
            ananseGo(deltaTime);
        if (aState == AnanseState.Deer)
            deer(deltaTime);
        if (aState == AnanseState.CrocGo)
            crocGo(deltaTime);
        if (aState == AnanseState.CrocTakeAnanse)
            crocTakeAnanse(deltaTime);


        // Each 0.15 s of river time advances one frame, and the while loop catches up after long
        // frames. Example: with riverTickTime at 0.05 and deltaTime at 0.25, the total is 0.30, so
        // two steps run and 0.0 is left.
        riverTickTime += deltaTime;
        // river animation
        while (riverTickTime > riverTick) {
            riverTickTime -= riverTick;
            // The index wraps before get, so riverList is only read at 0, 1 or 2.
            if (riverFrame >= 3)
                riverFrame = 0;
            river = riverList.get(riverFrame);
            riverFrame++;

            // riverX only reaches -75 or less at the end of crocTakeAnanse, so wait starts
            // counting only in the last phase.
            if (riverX <= -75) {
                wait++;
            }
            if (wait >= 10) {
                Assets.flute.stop();
                if (Settings.soundEnabled)
                    Assets.click.play(1);
                game.setScreen(
                        new StoryBeginsScreen(game));
            }
        }


    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Later draws cover earlier ones, in this order: background, river, crocodile, spider,
        // deer and web, then the hand.
        g.drawPixmap(Assets.plainbg, 0, 0);
        if (state == GameState.Running) {
            // draw river
            g.drawPixmap(river, riverX, 474);
            // draw the croc

            if (aState != AnanseState.CrocTakeAnanse)
                g.drawPixmap(Assets.crocodile, crocX, crocY);
            // In the last phase only a 165 by 30 strip of the crocodile image, taken from source
            // (165, 100), is drawn, at y 580.
            if (aState == AnanseState.CrocTakeAnanse) {
                g.drawPixmap(Assets.crocodile, crocX, 580f, 165, 100, 165, 30);
            }

            // Spider frames are 120 px wide, so frame 0 or 1 reads source x 0 or 120.
            int srcX = spiderCurrentFrame * 120;
            g.drawPixmap(spider, ananseX, ananseY, srcX, 0, 120, 140);
            // The deer and web appear only in Deer and CrocGo; the web is placed at the deer's x
            // and the spider's y.
            if (aState == AnanseState.Deer || aState == AnanseState.CrocGo) {
                g.drawPixmap(Assets.deerLeft, deerX, 530);
                g.drawPixmap(Assets.web, deerX, ananseY);
            }
            // The hand sheet has 80 px frames and shares spiderCurrentFrame, so it blinks in step
            // with the spider.
            if (highScore >= 20) {
                int srcXHand = spiderCurrentFrame * 80;
                g.drawPixmap(Assets.handright, 370f, 680f, srcXHand, 0, 80, 40);
            }
        }
    }

    /**
     * The spider walks right until ananseX passes 80, then the crocodile moves left from 481 until
     * crocX is 250 or less, which starts GoForDeer. The int cast truncates toward zero: at 60 fps
     * a step of about 1.83 px moves x from 50 to 51 but from -200 to -198.
     */
    private void ananseRun(float deltaTime) {
        tickTime += deltaTime;

        while (tickTime > tick) {
            tickTime -= tick;
            spiderCurrentFrame++;
            spiderCurrentFrame %= 2;

        }

        if (ananseX <= 80)
            ananseX = (int) (ananseX + ananseVel * deltaTime);
        if (ananseX >= 80 && crocX >= 250) {
            crocX = (int) (crocX - crocVel * deltaTime);
        }
        if (crocX <= 250)
            aState = AnanseState.GoForDeer;
    }

    /**
     * Walks the spider left, facing left, until ananseX is -130 or less. It then moves the spider
     * to -230, facing right, and starts the Deer phase.
     */
    private void ananseGo(float deltaTime) {
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            spiderCurrentFrame++;
            spiderCurrentFrame %= 2;

        }
        if (crocX <= 250) {
            spider = Assets.spiderLeft;
        }
        if (ananseX >= -130) {
            ananseX = (int) (ananseX - ananseVel * deltaTime);
        }
        if (ananseX <= -130) {
            aState = AnanseState.Deer;
            // Resetting to -230 puts the spider 100 px behind the deer, which starts at -130, so
            // both walk in together.
            ananseX = -230;
            spider = Assets.spiderRight;
        }
    }

    /**
     * The spider and deer move right by the same step until the spider passes 80. The deer then
     * continues alone until deerX reaches 240, which starts CrocGo.
     */
    private void deer(float deltaTime) {
        tickTime += deltaTime;

        while (tickTime > tick) {
            tickTime -= tick;
            spiderCurrentFrame++;
            spiderCurrentFrame %= 2;
        }
        if (ananseX <= 80) {
            ananseX = (int) (ananseX + ananseVel * deltaTime);
            deerX = (int) (deerX + ananseVel * deltaTime);
        }
        if (ananseX >= 80 && deerX <= 240) {
            deerX = (int) (deerX + ananseVel * deltaTime);
        }
        if (deerX >= 240) {
            aState = AnanseState.CrocGo;
        }
    }

    /**
     * The crocodile and deer move right together until crocX reaches 540. The spider is then
     * raised to y 460, the crocodile's row, and the last phase starts.
     */
    private void crocGo(float deltaTime) {
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            spiderCurrentFrame++;
            spiderCurrentFrame %= 2;
        }
        if (crocX <= 540) {
            crocX = (int) (crocX + crocVel * deltaTime);
            deerX = (int) (deerX + crocVel * deltaTime);
        }
        if (crocX >= 540) {
            ananseY = 460;
            aState = AnanseState.CrocTakeAnanse;
        }

    }

    /**
     * The crocodile moves left to 350 while the spider moves right to 350. Once the spider
     * arrives, the river scrolls left until riverX is -75 or less. This phase has no exit of its
     * own; the river loop in updateRunning ends the screen.
     */
    private void crocTakeAnanse(float deltaTime) {
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            spiderCurrentFrame++;
            spiderCurrentFrame %= 2;
        }
        if (crocX >= 350) {
            crocX = (int) (crocX - crocVel * deltaTime);
        }
        if (ananseX <= 350) {
            ananseX = (int) (ananseX + ananseVel * deltaTime);
        }
        if (ananseX >= 350 && riverX >= -75) {
            riverX = (int) (riverX - riverVel * deltaTime);
        }
    }

    @Override
    public void pause() {
        if (Settings.soundEnabled)
            Assets.flute.pause();

    }

    @Override
    public void resume() {
        if (Settings.soundEnabled) {
            Assets.flute.play();
            Assets.flute.setLooping(true);
        }

    }

    @Override
    public void dispose() {
        if (Settings.soundEnabled)
            Assets.flute.stop();

    }

    /**
     * Reads the first line of ".cure", decrypted, as an int. An empty file also lands in
     * NumberFormatException, because readLine returns null. The reader is closed on every path.
     */
    private void loadCureHs(FileIO files) {
        // Declared outside the try so that finally can close it whether reading succeeds or fails.
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(".cure")));

            highScore = Integer.parseInt(ToAnanseScreen.decryptString(in.readLine()));
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }

}
