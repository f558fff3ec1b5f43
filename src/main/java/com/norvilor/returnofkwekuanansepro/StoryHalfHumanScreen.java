package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * One level screen driven by two state machines. A tap inside the hinted region moves hState to
 * None and sets the next aState. Movement, or the first draw of a web, then raises the next hand.
 */
public class StoryHalfHumanScreen extends Screen {

    // A singular enum for the running and paused states of the game...
    enum GameState {
        Running,
        Paused
    }
    enum AnanseState {
        Ready, // Ananse is at the start of the level scene
        Walking, // Ananse starts walking
        ReadyToClimb, // Ananse stopped at the right edge and waits to spin the vertical web
        VertWeb, // Draws the vertical spidernet, then the 3rd hand state appears
        HorzWeb, // Draws the horizontal spidernet, then the 5th hand state appears
        Climbing, // Ananse climbs up the vertical web
        Climbed, // Ananse reached the top; the 4th hand state appears
        Bridged, // Ananse walks across the horizontal web
        AtCure // End of level, Ananse is at the cure
    }
    enum HandState {
        First, // Where Ananse starts...
        Second, // After Ananse stops, the bottom hand appears.
        Third, // After bottom hand is clicked, top hand appears
        Fourth, // After Ananse has climbed, the bottom hand appears again
        Fifth, // After the horizontal web is drawn, the left hand appears
        None // No Hand is needed, continue game
    }

    // The value the spider is animated at about every 3rd of a second (tick)...
    static final float TICK_INITIAL = 0.3f;
    /**
     * Seconds per animation frame for the birds, the cure and the hand hint.
     */
    static final float BIRD_TICK_INITIAL = 0.2f;
    static final float CURE_TICK_INITIAL = 0.15f;
    static final float HAND_TICK_INITIAL = 0.4f;
    // Initially the matching initial values...
    static float birdTick = BIRD_TICK_INITIAL;
    static float cureTick = CURE_TICK_INITIAL;
    static float handTick = HAND_TICK_INITIAL;
    static float tick = TICK_INITIAL;

    // Are we ready for a 3rd of a second yet?
    float tickTime;
    float birdTickTime;
    float cureTickTime;
    float handTickTime;

    // Tracks score rating...
    private int score;

    // The spider sheet has two frames...So the constant stays at 2...
    private final int SPIDER_CMNS = 2;
    private final int HAND_CMNS = 2;
    private final int BIRDS_CMNS = 4;

    // Width and height of a single frame on the spider sheet...
    private int spiderWidth = 120, spiderHeight = 140;

    // A singular spider location coordinate for the top left corner...
    private float spiderX = 340, spiderY = 447;

    // A singular velocity for the spider that allows it stop or retreat from walking...
    private int spiderVelocity = -150; // If 0, spider stops walking...
    private int spiderYVel = -150;

    // The birds fly right and wrap back to the left edge once they leave the screen...
    private int birdX = 0, bird2X = 200;
    private int birdVelocity = 200;

    // Current animation frames of the sprite sheets...
    private int spiderCurrentFrame = 0;
    private int birdCurrentFrame = 0;
    private int secondBFrame = 4;
    private int cureCurrentFrame = 0;
    private int curing = 0;
    private Pixmap hand = Assets.handbottom;
    private int handX = 70, handY = 50; // Where the hand is drawn on screen
    private int handCurrentFrame = 0;

    Pixmap spiderPixmap = Assets.spiderLeft;

    // variables which store the state of the board and game while it runs...
    GameState state = GameState.Running;
    /**
     * Ananse starts idle at x 340. The first tap starts a walk left to x 80, back right to x 350,
     * then a climb and a bridge.
     */
    AnanseState aState = AnanseState.Ready;
    HandState hState = HandState.First;

    public StoryHalfHumanScreen(Game game) {
        super(game, 0);
        if(Settings.soundEnabled) {
            Assets.kwame.play();
            Assets.kwame.setLooping(true);
        }
        // The score starts from the value saved in ".cure", so points add to earlier progress. If
        // the file is missing or unreadable, it stays 0.
        loadCureHs(game.getFileIO());
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        if(state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
        }
        // The cure animation always runs independently of what you click specifically...
        cureTickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while(cureTickTime > cureTick) {
            cureTickTime -= cureTick;

            // Advance the frame, wrapping back to the first one...
            cureCurrentFrame = ++cureCurrentFrame % 2;
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len, index;
        Input.TouchEvent event = null;
        len = touchEvents.size();
        for (index = 0; index < len; index++) {
            event = touchEvents.get(index);
            // Every touch-up plays the tap sound, whether or not it hits a region.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
            }
            // Each region fires only in its own hand state. Setting hState to None stops later
            // checks in the same batch from matching, because the next hand state is only set by
            // movement or present().
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 60 && event.x <= 200 && event.y >= 40 && event.y <= 300) && hState == HandState.First) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
                hState = HandState.None;
                aState = AnanseState.Walking;
                score += 20;
            }
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 340 && event.x <= 420 && event.y >= 20 && event.y <= 100) && hState == HandState.Second) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
                hState = HandState.None;
                aState = AnanseState.VertWeb;
                score += 20;
            }
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 320 && event.x <= 420 && event.y >= 380 && event.y <= 460) && hState == HandState.Third) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
                hState = HandState.None;
                aState = AnanseState.Climbing;
                score += 20;
            }
            // Same region as the first tap. hState is what tells the two apart.
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 60 && event.x <= 200 && event.y >= 40 && event.y <= 300) && hState == HandState.Fourth) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
                hState = HandState.None;
                aState = AnanseState.HorzWeb;
                score += 20;
            }
            // The last tap gives 10 points, the others 20.
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 340 && event.x <= 420 && event.y >= 50 && event.y <= 150) && hState == HandState.Fifth) {
                if(Settings.soundEnabled) {
                    Assets.abin.play(1);
                }
                hState = HandState.None;
                aState = AnanseState.Bridged;
                score += 10;
            }

        }
        // Independently move the birds at all times...
        birdX = (int) (birdX + birdVelocity * deltaTime);
        bird2X = (int) (bird2X + birdVelocity * deltaTime);
        // Wrap the birds back to the left edge...
        if (birdX >= 480) {
            birdX = 0;
        }
        if (bird2X >= 480) {
            bird2X = 0;
        }

        // Animate the birds...
        birdTickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (birdTickTime > birdTick) {
            birdTickTime -= birdTick;
            // Advance the frames, wrapping back to the first one...
            birdCurrentFrame = ++birdCurrentFrame % BIRDS_CMNS;

            secondBFrame = ++secondBFrame % BIRDS_CMNS;
        }
        // Update the hand hint and Ananse for the current state...
        setHand(deltaTime);
        // These are separate ifs, not else-ifs. When ananseBridge() switches to AtCure,
        // ananseCure() runs in the same frame.
        if (aState == AnanseState.Walking) {
            ananseWalks(deltaTime);
        }

        if (aState == AnanseState.Climbing) {
            ananseClimbs(deltaTime);
        }
        if (aState == AnanseState.Bridged) {
            ananseBridge(deltaTime);
        }
        if (aState == AnanseState.AtCure) {
            ananseCure(deltaTime);
        }

    }
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Full 480x800 background, which clears the previous frame.
        g.drawPixmap(Assets.turnsbg, 0, 0, 0, 0, 480, 800);

        g.drawPixmap(Assets.gyeNyame, 10, 6, 0, 0, 30, 35);
        g.drawShaBoldText(Integer.toString(score), 45, 38);

        if(aState == AnanseState.AtCure) {
            // At the cure the spider is drawn at a fixed spot, and the cure flip sprite replaces
            // the plain cure.
            int srcX = cureCurrentFrame * 120;
            g.drawPixmap(spiderPixmap, 62, 80, srcX, 0, 120, spiderHeight);
            int flipSrcX = cureCurrentFrame * 50;
            g.drawPixmap(Assets.cureflip, 80, 80, flipSrcX, 0, 50, 50);
        }
        if(aState != AnanseState.AtCure) {
            int srcX = cureCurrentFrame * 50;
            g.drawPixmap(Assets.cure, 100, 137, srcX, 0, 50, 50);
        }
        g.drawPixmap(Assets.deadcrab, 100, 560);


        if(state == GameState.Running) {
            if (aState == AnanseState.Walking) {
                int srcX = spiderCurrentFrame * spiderWidth;
                g.drawPixmap(spiderPixmap, spiderX, spiderY, srcX, 0, spiderWidth, spiderHeight);
            }
            if (aState == AnanseState.ReadyToClimb) {
                // While waiting, frame 1 (source x 120) is shown at x 350.
                g.drawPixmap(spiderPixmap, 350, spiderY, 120, 0, spiderWidth, spiderHeight);
            }
            if (aState == AnanseState.VertWeb) {
                g.drawLine(384, 95, 387, 486, Color.parseColor("#b4b3b3"));
                g.drawPixmap(spiderPixmap, 350, spiderY, 120, 0, spiderWidth, spiderHeight);
                // The top hand is raised here, so it appears only after the vertical web has been
                // drawn once.
                hState = HandState.Third;
            }
            if (aState == AnanseState.Climbing) {
                int srcX = spiderCurrentFrame * spiderWidth;
                g.drawPixmap(spiderPixmap, 350, spiderY, srcX, 0, spiderWidth, spiderHeight);
                g.drawLine(384, 95, 387, 486, Color.parseColor("#b4b3b3"));
            }
            if (aState == AnanseState.Climbed) {
                g.drawPixmap(spiderPixmap, 350, spiderY, 0, 0, spiderWidth, spiderHeight);
            }
            if (aState == AnanseState.HorzWeb) {
                g.drawPixmap(spiderPixmap, 350, spiderY, 0, 0, spiderWidth, spiderHeight);
                g.drawLine(140, 150, 390, 115, Color.parseColor("#b4b3b3"));
                // The left hand is likewise raised only after the horizontal web is drawn.
                hState = HandState.Fifth;
            }
            if (aState == AnanseState.Bridged) {
                int srcX = spiderCurrentFrame * spiderWidth;
                g.drawPixmap(spiderPixmap, spiderX, spiderY, srcX, 0, spiderWidth, spiderHeight);
            }
            // Webs stay drawn in every state after they are spun.
            if (aState == AnanseState.Bridged || aState == AnanseState.HorzWeb || aState == AnanseState.Climbed || aState == AnanseState.Climbing || aState == AnanseState.AtCure) {
                g.drawLine(384, 95, 387, 486, Color.parseColor("#b4b3b3"));
            }
            if (aState == AnanseState.Bridged || aState == AnanseState.HorzWeb || aState == AnanseState.AtCure) {
                g.drawLine(140, 150, 390, 115, Color.parseColor("#b4b3b3"));
            }
            if (aState == AnanseState.Ready) {
                // The idle spider borrows the cure's 0.15 s frame, since no spider tick runs in
                // Ready.
                int srcX = cureCurrentFrame * spiderWidth;
                g.drawPixmap(spiderPixmap, 350, spiderY, srcX, 0, spiderWidth, spiderHeight);
            }
            // These hand sheets stack 40x80 frames vertically. The left hand in Fifth uses 80x40
            // frames side by side.
            if (hState == HandState.First || hState == HandState.Second || hState == HandState.Third || hState == HandState.Fourth) {
                int srcY = handCurrentFrame * 80;
                g.drawPixmap(hand, handX, handY, 0, srcY, 40, 80);
            }
            // Shown only on hand frame 0, so the text blinks with the hand every 0.4 s.
            if (hState == HandState.First && handCurrentFrame == 0) {
                g.drawShaBoldText("Great Job!", 163, 320);
                g.drawShaBoldText("Click The Arrow. Hurry!", 82, 370);
            }
            if (hState == HandState.Fifth) {
                int srcX = handCurrentFrame * 80;
                g.drawPixmap(hand, handX, handY, srcX, 0, 80, 40);
            }

            int birdSrcX = birdCurrentFrame * 40;
            g.drawPixmap(Assets.bird, birdX, 15, birdSrcX, 0, 40, 20);
            int bird2SrcX = secondBFrame * 40;
            g.drawPixmap(Assets.bird, bird2X, 15, bird2SrcX, 0, 40, 20);
        }
    }

    /**
     * The edge checks run before the move, so spiderX can pass 80 or 350 by one frame's step. At
     * 150 px/s, 270 px each way takes about 1.8 s.
     */
    private void ananseWalks(float deltaTime) {
        // Turn around at the left edge; at the right edge Ananse is ready to climb...
        if(spiderX <= 80) {
            spiderVelocity = 150;
            spiderPixmap = Assets.spiderRight;
        }
        // The velocity and facing are reset to left before stopping, so the bridge walk later
        // starts facing left.
        if(spiderX >= 350) {
            spiderVelocity = -150;
            spiderPixmap = Assets.spiderLeft;
            aState = AnanseState.ReadyToClimb;
            hState = HandState.Second;
        }

        spiderX += spiderVelocity * deltaTime;

        // Animate the spider...
        tickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (tickTime > tick) {
            tickTime -= tick;
            // Advance the frame, wrapping back to the first one...
            spiderCurrentFrame = ++spiderCurrentFrame % SPIDER_CMNS;
        }
    }

    /**
     * From y 447 to 70 at 150 px/s takes about 2.5 s. Once the velocity is 0, spiderY stays at the
     * top for the bridge.
     */
    private void ananseClimbs(float deltaTime) {
        // Stop once Ananse reaches the top of the web...
        if(spiderY <= 70) {
            spiderYVel = 0;
            aState = AnanseState.Climbed;
            spiderPixmap = Assets.spiderLeft;
            hState = HandState.Fourth;
        }

        spiderY += spiderYVel * deltaTime;

        // Animate the spider...
        tickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (tickTime > tick) {
            tickTime -= tick;
            // Advance the frame, wrapping back to the first one...
            spiderCurrentFrame = ++spiderCurrentFrame % SPIDER_CMNS;
        }
    }
    /**
     * From x 350 to 100 at 150 px/s takes about 1.7 s, at the climbed height.
     */
    private void ananseBridge(float deltaTime) {
        // Ananse reaches the cure at the end of the bridge...
        if(spiderX <= 100) {
            aState = AnanseState.AtCure;
        }

        spiderX -= 150 * deltaTime;

        // Animate the spider...
        tickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (tickTime > tick) {
            tickTime -= tick;

            // Advance the frame, wrapping back to the first one...
            spiderCurrentFrame = ++spiderCurrentFrame % SPIDER_CMNS;
        }
    }
    /**
     * curing counts spider ticks. The level ends when it reaches 10.
     */
    private void ananseCure(float deltaTime) {
        // Animate the spider and count the curing ticks...
        tickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (tickTime > tick) {
            tickTime -= tick;
            // Advance the frame, wrapping back to the first one...
            spiderCurrentFrame = ++spiderCurrentFrame % SPIDER_CMNS;
            curing ++;
        }
        if(curing >= 10) {
            Assets.onyamedada.stop();
            // The score is saved before leaving, so the next screen's load sees it.
            saveScore(game.getFileIO());
            game.setScreen(new AnanseCapturedScreen(game));
        }
    }
    /**
     * The hand frame advances only while a hand is visible. The First hand keeps the initial
     * bottom hand at 70,50.
     */
    private void setHand(float deltaTime) {
        handTickTime += deltaTime;
        // For fast devices, the loop will rarely run...
        while (handTickTime > handTick) {
            handTickTime -= handTick;
            if(hState == HandState.First || hState == HandState.Second || hState == HandState.Third || hState == HandState.Fourth  || hState == HandState.Fifth) {
                handCurrentFrame = ++handCurrentFrame % HAND_CMNS;
            }
        }
        if(hState == HandState.Second) {
            hand = Assets.handbottom;
            handX = 340;
            handY = 30;
        }
        if(hState == HandState.Third) {
            hand = Assets.handtop;
            handX = 340;
            handY = 400;
        }
        if(hState == HandState.Fourth) {
            hand = Assets.handbottom;
            handX = 70;
            handY = 50;
        }
        if(hState == HandState.Fifth) {
            hand = Assets.handleft;
            handX = 340;
            handY = 50;
        }
    }

    @Override
    public void pause() {
        // Save the score and pause the music...
        saveScore(game.getFileIO());
        if(Settings.soundEnabled) {
            Assets.kwame.pause();
        }
    }

    @Override
    public void resume() {
        // On resume, continue playing the music...
        if(Settings.soundEnabled) {
            Assets.kwame.play();
            Assets.kwame.setLooping(true);
        }
    }

    @Override
    public void dispose() {
        if(Settings.soundEnabled) {
            Assets.kwame.stop();
        }
    }

    /**
     * This overwrites ".cure" with the encoded score. Write errors are dropped, so a failed save
     * leaves no sign.
     */
    private void saveScore(FileIO fileIO) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(fileIO.writeFile(".cure")));
            out.write(ToAnanseScreen.encryptString(Integer.toString(score)));
        } catch (IOException e) {
        } finally{
            try {
                if(out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }

    private void loadCureHs(FileIO fileIO) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(fileIO.readFile(".cure")));

            // Bad content leaves score unchanged through the NumberFormatException catch.
            score = Integer.parseInt(ToAnanseScreen.decryptString(in.readLine()));
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            try {
                if(in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }
}
