/*
 * Runs a tap-timing game scene: one of three melon sprites at a time rolls left to right along a
 * fixed row. A tap inside the bottom strip, on the base that matches the rolling melon, scores a
 * point if that melon overlaps the hammer sprite at that moment. onGameLoop is called per frame
 * but only advances the scene once setTimeLoop has gathered more than 100 ms; each step moves the
 * melon and any distraction sprites, counts a miss when a melon leaves the right edge, and ends
 * the game at ten misses. onTouchDown and onGameLoop share the run flags, the one-swing flag
 * oneShot and the score, and both call repositionBase after a melon is hit or lost. Two
 * short-lived threads feed back into the loop: killSplatt hides the hit marks after a delay, and
 * flyingChunks raises the flag that makes the next frame launch the juice chunks.
 */
package sg.quamenex.watermelonsmash;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;

import com.stickycoding.rokon.Font;
import com.stickycoding.rokon.MathHelper;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextTexture;
import com.stickycoding.rokon.audio.AudioStream;
import com.stickycoding.rokon.audio.RokonAudio;
import com.stickycoding.rokon.audio.SoundFile;
import com.stickycoding.rokon.background.FixedBackground;
import com.stickycoding.rokon.device.Vibrator;

import java.util.Random;

public class GameScene extends Scene {

	/**
	 * Run flags for the three melons. Each switch that sets them leaves exactly one true, so only
	 * one melon rolls at a time, and the large one rolls first.
	 */
	private boolean waterlargerun = true;
	private boolean watersmallrun = false;
	private boolean waterslicerun = false;
	
	private boolean gameRunning = false;
	/**
	 * Multiplier for the melon step. setTimeLoop sets it from the level before a step can run, so
	 * the initial 1 is replaced on the first frame.
	 */
	private int displaySpeed = 1;
	private int scoring = 0;
	/**
	 * Melons that left the right edge without being hit; the game ends when this reaches 10.
	 */
	private int missed = 0;
	private int levels = 1;
	/**
	 * Delay in ms before killSplatt hides the splatt and the lowered hammer. doScoringNLevels cuts
	 * it to 500 at 30 points and to 250 at 40.
	 */
	private int removeSplatt = 1000;
	/**
	 * Vibration length passed to Vibrator.vibrate with each sound; when speakerenabled is false
	 * the vibration is skipped along with the sound.
	 */
	private int vibRate = 100;
	/**
	 * Elapsed whole seconds as text, written at game over and read through getTiming; it holds "0"
	 * until then.
	 */
	private String timing = "0";
	/**
	 * Allows one swing per melon pass. A tap in the strip clears it, and it is set again only when
	 * a melon is hit or leaves the screen, so taps after a miss do nothing until the melon exits.
	 */
	private boolean oneShot = true;
	/**
	 * Toggled by tapping the speaker icon; it gates every sound and its vibration.
	 */
	private boolean speakerenabled = true;
	/**
	 * Captured when the scene is constructed; the game-over time is measured from here.
	 */
	private long nanotimestart = System.nanoTime();
	private long nanotimeend;
	
	private TextTexture textTexture;
	private SoundFile whee;
	public RokonAudio audio = new RokonAudio();
	public SoundFile gunshot = audio.createSoundFile("audio/goopy.wav");
	public SoundFile sndgameover = audio.createSoundFile("audio/boo.mp3");
	private SoundFile greenappleogg = audio.createSoundFile("audio/tennisball.ogg");
	private SoundFile thud = audio.createSoundFile("audio/thud.ogg");
	private FixedBackground bg = new FixedBackground(Textures.background);
	
	/**
	 * crosshairs shows the raised hammer and hammerdn the lowered one. waterlarge, watersmall and
	 * waterslice are the rolling melons, and the sprites ending in b are their tap targets in the
	 * bottom strip. greenapple, cucu and capsi serve as distractions, splatt marks a hit, the
	 * splatttiny sprites show the level, the chunk sprites fly off on a hit, and speaker/ospeaker
	 * form the sound toggle.
	 */
	private Sprite gameover, level, splatt, splatttiny0, splatttiny1, splatttiny2, splatttiny3, splatttiny4, splatttiny5, splatttiny6, splatttiny7, crosshairs, hammerdn,	waterlarge, watersmall, waterslice, greenapple, cucu, capsi, score, waterlargeb, watersmallb, watersliceb, layer1, chunk0, chunk1, chunk2, chunk3, chunk4, speaker, ospeaker;
	private Font font;
	public Context gameContext;

	private boolean gameOver;

	private boolean d2go;
	private Sprite textLevel;
	private Sprite textTiming;
	private Sprite textScore;
	/**
	 * The distraction that moves at levels 2 to 4, and the first of the pair above level 4; taps
	 * are tested against this sprite.
	 */
	private Sprite distractionSprite;
	/**
	 * Second distraction, moved only above level 4, 15 px per step.
	 */
	private Sprite distractionSprite1;
	/**
	 * d1go and d0go record whether distractionSprite1 and distractionSprite are still crossing in
	 * the current two-sprite pass.
	 */
	private boolean d1go;
	private boolean d0go;
	private ColorModifier modifier;

	/**
	 * True while a distraction pass is on screen; while it is false, each step rolls for a new
	 * pass.
	 */
	private boolean distractionrun;

	private boolean startRolling;

	/**
	 * Set when a melon is hit during the current tap; onTouchDown clears it, together with
	 * intersect2, before returning.
	 */
	private boolean intersect1;

	private boolean intersect2;

	private boolean reposition;

	/**
	 * Timestamp in ms of the previous setTimeLoop call; it starts at 0.
	 */
	private double oldLoopTime;

	private double timeDiff;

	/**
	 * Milliseconds gathered since the last step; onGameLoop clears it after each step.
	 */
	private double timeDiffSum;

	private boolean countdownDone;

	/**
	 * Written by the flyingChunks thread after its delay, then read and cleared by onGameLoop.
	 */
	private boolean chunksFlying;

	private boolean splattshowing;

	/**
	 * Builds and places each sprite and adds them all to the scene. It hides everything that only
	 * appears during play, then makes the first base layout and hammer placement through
	 * repositionBase.
	 */
	public GameScene(){

		super(1,35);
		
		this.setBackground(bg);

		// Game-over banner, centred on (240, 160).
		gameover  = new Sprite(0, 0, (Textures.gameover.getWidth()/4)*4, (Textures.gameover.getHeight()/4)*4);
		gameover.setTexture(Textures.gameover);
		gameover.x  = 240f-gameover.getWidth()/2f;
		gameover.y = 160f-gameover.getHeight()/2f;

		
		// One Font is shared by every text texture. Its paint color and size are set before each
		// createTexture call, so a texture gets the settings in force at that moment.
		font = new Font("fonts/CooperBlackBT.ttf");
		font.paint.setColor(Color.BLACK);
		font.setFontSize(50f);
		
		level  = new Sprite(0, 0, Textures.level.getWidth(), Textures.level.getHeight());
		level.setTexture(Textures.level);
		// Level label, centred on x 300 and raised 20 px above y 240.
		level.x  = 300f-level.getWidth()/2f;
		level.y = 240f-level.getHeight()/2f - 20f;
		
		// Sits just right of the level label. Its texture holds the starting level, it is hidden
		// below, and the shown code never updates it.
		textLevel = new Sprite(level.x + Textures.level.getWidth(), level.y + 10f, 20f, 20f);
		textLevel.setTexture(font.createTexture(Integer.toString(levels)));
		
		score  = new Sprite(0, 0, Textures.score.getWidth(), Textures.score.getHeight());
		score.setTexture(Textures.score);
		// Score label, centred on x 110 at the same height as the level label.
		score.x  = 80f-score.getWidth()/2f+30f;
		score.y = 240f-score.getHeight()/2f-20f;

		// The paint color is changed before the score texture is created, so the digits use this
		// olive tone.
		font.paint.setColor(Color.argb(255, 70, 80, 35));
		textScore = new Sprite(score.x + Textures.score.getWidth() + 5f, score.y + 10f, 20f, 20f);
		textScore.setTexture(font.createTexture(Integer.toString(scoring)));

		// speaker and ospeaker share the same spot; the constructor hides ospeaker, and
		// onTouchDown keeps only one of them visible.
		speaker = new Sprite(0, 0, Textures.speaker.getWidth(), Textures.speaker.getHeight());
		speaker.setTexture(Textures.speaker);
		speaker.x = 10f;
		speaker.y = level.y;
		
		ospeaker = new Sprite(0, 0, Textures.ospeaker.getWidth(), Textures.ospeaker.getHeight());
		ospeaker.setTexture(Textures.ospeaker);
		ospeaker.x = 10f;
		ospeaker.y = level.y;
		
		textTiming = new Sprite(240f, 160f, 20f, 20f);
		textTiming.setTexture(font.createTexture(timing));
		
		splatt  = new Sprite(0f, 0f, Textures.splatt.getWidth(), Textures.splatt.getHeight());
		splatt.setTexture(Textures.splatt);
		// Row centre for the play area: 50 px below the one-third height line. Splatt, hammer and
		// melons are all centred on it, so whether the hammer and a melon overlap depends on their
		// x positions.
		splatt.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;
		
		// Half-size copies of the splatt used as level indicators; positionSplattTiny overwrites
		// their y.
		splatttiny0 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny0.setTexture(Textures.splatt);
		splatttiny0.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny1 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny1.setTexture(Textures.splatt);
		splatttiny1.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny2 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny2.setTexture(Textures.splatt);
		splatttiny2.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny3 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny3.setTexture(Textures.splatt);
		splatttiny3.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny4 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny4.setTexture(Textures.splatt);
		splatttiny4.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny5 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny5.setTexture(Textures.splatt);
		splatttiny5.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny6 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny6.setTexture(Textures.splatt);
		splatttiny6.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		splatttiny7 = new Sprite(0f, 0f, Textures.splatt.getWidth()/2, Textures.splatt.getHeight()/2);
		splatttiny7.setTexture(Textures.splatt);
		splatttiny7.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-splatt.getHeight()/2f+50;

		// Raised hammer at three quarters of its texture size; only its x changes later, through
		// repositionCrosshairs.
		crosshairs  = new Sprite(0, 0, (Textures.hammerup.getWidth()/4)*3, (Textures.hammerup.getHeight()/4)*3);
		crosshairs.setTexture(Textures.hammerup);
		crosshairs.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-crosshairs.getHeight()/2f+50;

		// Lowered hammer; onTouchDown copies the raised hammer's position and size onto it before
		// each swing.
		hammerdn = new Sprite(0, 0, (Textures.hammerdn.getWidth()/4)*3, (Textures.hammerdn.getHeight()/4)*3);
		hammerdn.setTexture(Textures.hammerdn);
		hammerdn.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-hammerdn.getHeight()/2f+50;

		waterlarge = new Sprite(0, 0, Textures.waterlarge.getWidth(), Textures.waterlarge.getHeight());
		waterlarge.setTexture(Textures.waterlarge);
		waterlarge.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterlarge.getHeight()/2f+50;
		
		watersmall = new Sprite(0, 0, Textures.watersmall.getWidth(), Textures.watersmall.getHeight());
		watersmall.setTexture(Textures.watersmall);
		watersmall.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-watersmall.getHeight()/2f+50;
		
		waterslice = new Sprite(0, 0, Textures.waterslice.getWidth(), Textures.waterslice.getHeight());
		waterslice.setTexture(Textures.waterslice);
		waterslice.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterslice.getHeight()/2f+50;

		// Distractions are drawn at five quarters of their texture size; their y uses the large
		// melon's height, and cucu and capsi sit 10 px lower.
		greenapple  = new Sprite(0, 0, (Textures.greenapple.getWidth()/4)*5, (Textures.greenapple.getHeight()/4)*5);
		greenapple.setTexture(Textures.greenapple);
		greenapple.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterlarge.getHeight()/2f+50;

		cucu = new Sprite(0, 0, (Textures.cucu.getWidth()/4)*5, (Textures.cucu.getHeight()/4)*5);
		cucu.setTexture(Textures.cucu);
		cucu.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterlarge.getHeight()/2f+60;
		
		capsi = new Sprite(0, 0, (Textures.capsi.getWidth()/4)*5, (Textures.capsi.getHeight()/4)*5);
		capsi.setTexture(Textures.capsi);
		capsi.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterlarge.getHeight()/2f+60;
		
		// Bases start centred on x 240, 120 and 360, with centre y 280 for the large base and 290
		// for the others. repositionBase keeps these x values when it picks none of its layouts.
		waterlargeb = new Sprite(240f-(Textures.waterlarge.getWidth()/2), 240f-(Textures.waterlarge.getHeight()/2)+40f, Textures.waterlarge.getWidth(), Textures.waterlarge.getHeight()); 
		waterlargeb.setTexture(Textures.waterlarge);
		
		watersmallb = new Sprite(120f-(Textures.watersmall.getWidth()/2), 240f-(Textures.watersmall.getHeight()/2)+50f, Textures.watersmall.getWidth(), Textures.watersmall.getHeight()); 
		watersmallb.setTexture(Textures.watersmall);
		
		watersliceb = new Sprite(360f-(Textures.waterslice.getWidth()/2), 240f-(Textures.waterslice.getHeight()/2)+50f, Textures.waterslice.getWidth(), Textures.waterslice.getHeight()); 
		watersliceb.setTexture(Textures.waterslice);
		
		// Tap strip, full width and 90 px tall, starting 3 px above the large base. onTouchDown
		// ignores swings outside it, and since waterlargeb.y never changes, the strip stays put.
		layer1 = new Sprite(0,waterlargeb.y-3f,WatermelonSmashGame.GAME_WIDTH,90);
		layer1.setTexture(Textures.layer1);

		// Chunk sizes are 1/8, 1/8, 2/8, 2/8 and 3/8 of the splatt texture.
		chunk0 = new Sprite(0f, 0f, Textures.splatt.getWidth()/8, Textures.splatt.getHeight()/8);
		chunk0.setTexture(Textures.splatt);
		
		chunk1 = new Sprite(0f, 0f, Textures.splatt.getWidth()/8, Textures.splatt.getHeight()/8);
		chunk1.setTexture(Textures.splatt);
		
		chunk2 = new Sprite(0f, 0f, (Textures.splatt.getWidth()/8)*2, (Textures.splatt.getHeight()/8)*2);
		chunk2.setTexture(Textures.splatt);
		
		chunk3 = new Sprite(0f, 0f, (Textures.splatt.getWidth()/8)*2, (Textures.splatt.getHeight()/8)*2);
		chunk3.setTexture(Textures.splatt);
		
		chunk4 = new Sprite(0f, 0f, ((Textures.splatt.getWidth()/8)*3), ((Textures.splatt.getHeight()/8)*3));
		chunk4.setTexture(Textures.splatt);

		// All 34 sprites go on layer 0.
		add(0,splatt);

		add(0,waterlarge);
		add(0,watersmall);
		add(0,waterslice);
		
		add(0,crosshairs);
		add(0,greenapple);
		add(0,cucu);
		add(0,capsi);
		add(0,hammerdn);		
		add(0,layer1);
		
		add(0,waterlargeb);
		add(0,watersmallb);
		add(0,watersliceb);

		add(0,splatttiny0);
		add(0,splatttiny1);
		add(0,splatttiny2);
		add(0,splatttiny3);
		add(0,splatttiny4);
		add(0,splatttiny5);
		add(0,splatttiny6);
		add(0,splatttiny7);

		add(0,chunk0);
		add(0,chunk1);
		add(0,chunk2);
		add(0,chunk3);
		add(0,chunk4);

		add(0,level);
		add(0,speaker);
		add(0,ospeaker);
		add(0,textLevel);

		add(0,gameover);

		add(0,score);
		add(0,textScore);
		add(0,textTiming);
		
		// Lays out the eight indicators, hides them all, then shows the one for level 1.
		positionSplattTiny();
		hideSplattTiny();
		showTinySplatt(1);

		// Melons stay hidden until onGameLoop shows whichever one has its run flag set.
		waterlarge.hide();
		watersmall.hide();
		waterslice.hide();

		greenapple.hide();
		cucu.hide();
		capsi.hide();
		splatt.hide();

		gameover.hide();
		
		textTiming.hide();
	
		hammerdn.hide();
		textLevel.hide();
		ospeaker.hide();
		
		chunk0.hide();
		chunk1.hide();
		chunk2.hide();
		chunk3.hide();
		chunk4.hide();
		
		// Places the bases, then places and shows the hammer.
		repositionBase();
		
		gameOver = false;
		// Default pair of distractions, and both go flags start true so a level-5 pass moves both
		// sprites.
		distractionSprite = greenapple;
		distractionSprite1 = capsi;
		d1go = true;
		d0go = true;
		
	}


	/**
	 * Hides all eight level indicators; the constructor is the only caller.
	 */
	private void hideSplattTiny() {
		splatttiny0.hide();
		splatttiny1.hide();
		splatttiny2.hide();
		splatttiny3.hide();
		splatttiny4.hide();
		splatttiny5.hide();
		splatttiny6.hide();
		splatttiny7.hide();		
	}

	/**
	 * Two rows of four, to the right of the level label, with 5 px gaps. The top row sits 4 px
	 * above the label's y and the bottom row 16 px below it.
	 */
	private void positionSplattTiny() {
		splatttiny0.x = (((level.x + level.getWidth()) + 5f));
		splatttiny0.y = level.y - 4f;

		splatttiny1.x = (((splatttiny0.x + splatttiny0.getWidth()) + 5f));
		splatttiny1.y = splatttiny0.y;

		splatttiny2.x = (((splatttiny1.x + splatttiny1.getWidth()) + 5f));
		splatttiny2.y = splatttiny1.y;

		splatttiny3.x = (((splatttiny2.x + splatttiny2.getWidth()) + 5f));
		splatttiny3.y = splatttiny2.y;

		splatttiny4.x = (((level.x + level.getWidth()) + 5f));
		splatttiny4.y = level.y + 16f;

		splatttiny5.x = (((splatttiny4.x + splatttiny4.getWidth()) + 5f));
		splatttiny5.y = splatttiny4.y;

		splatttiny6.x = (((splatttiny5.x + splatttiny5.getWidth()) + 5f));
		splatttiny6.y = splatttiny5.y;

		splatttiny7.x = (((splatttiny6.x + splatttiny6.getWidth()) + 5f));
		splatttiny7.y = splatttiny6.y;
	}

	/**
	 * Handles a tap: first the sound toggle, then at most one swing per melon pass. A swing scores
	 * when the tap lands on a base and that base's melon overlaps the hammer, costs a point when
	 * the distraction overlaps instead, and thuds otherwise. The score text and level are
	 * refreshed after each swing.
	 */
	@Override
	public void onTouchDown(float x, float y, MotionEvent m, int pointer, int pointerId) {
		// Checked before the strip, so the toggle works even while oneShot is false.
		if(MathHelper.pointInShape(x, y, speaker) || (MathHelper.pointInShape(x, y, ospeaker))){
			if(speakerenabled == true){
				speakerenabled = false;
				ospeaker.show();
				speaker.hide();
			}
			else{
				speakerenabled = true;
				speaker.show();
				ospeaker.hide();
			}
		}
		// Only a tap inside the strip, with a swing still available, starts a swing.
		if (MathHelper.pointInShape(x, y, layer1) && oneShot == true) {
			oneShot = false;
			// The lowered hammer copies the raised one's current bounds, which shrink by 5 px on
			// each miss, so the swing image lines up with it.
			hammerdn.x=crosshairs.x;
			hammerdn.y=crosshairs.y;
			hammerdn.setWidth(crosshairs.getWidth());
			hammerdn.setHeight(crosshairs.getHeight());
			crosshairs.hide();
			hammerdn.show();
			// Starts the timer that hides the lowered hammer again after removeSplatt ms.
			killSplatt();
			// The tapped base decides which melon is tested against the hammer.
			if (MathHelper.pointInShape(x, y, waterlargeb)) {
				if(MathHelper.intersects(waterlarge, crosshairs)) {
					
					intersect1 = true;
					startRolling = false;
					
					if(speakerenabled == true){
						gunshot.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
						System.gc();
					}
					scoring = scoring + 1;
					
					waterlarge.hide();
					// The splatt is placed at the melon's corner, offset by half the splatt's own
					// size.
					splatt.x = waterlarge.x+(splatt.getWidth()/2f);
					splatt.y = waterlarge.y+(splatt.getHeight()/2f);	
					splatt.show();
					
					// About 200 ms later the next frame launches the chunks from the splatt.
					flyingChunks();

					killSplatt();

					// Moving the melon off the left edge means it starts from the left whenever it
					// is chosen again.
					waterlarge.x=-waterlarge.getWidth();
					
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);
					
					Log.d("WatermelonSmashGame:onTouchDown:waterlarge:index1",Integer.toString(index1));
					Log.d("WatermelonSmashGame:onTouchDown:waterlarge:x",Float.toString(waterlarge.x));
					Log.d("WatermelonSmashGame:onTouchDown:waterlarge:y",Float.toString(waterlarge.y));

					// nextInt(3) picks the next melon, and each case leaves exactly one run flag
					// true.
					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}

					//Reposition the Base as well
					reposition = true;
					// repositionBase also moves and shows the raised hammer again, so the next
					// pass has a new target spot.
					repositionBase();
					reposition = false;
					// Re-arms the swing for the next melon.
					oneShot = true;
				}
				//Hitting a distraction costs a point
				else if(MathHelper.intersects(distractionSprite, crosshairs)) {
					intersect2 = true;
					// The point is taken only if no melon was hit earlier in this same tap.
					if(intersect1 != true){
						if(speakerenabled == true){
							greenappleogg.play().setRate(1.0f);
							Vibrator.vibrate(vibRate);
						}
						scoring = scoring - 1;
					}

				}
				//Thud for missing
				else if (intersect1==false && intersect2==false){
					// Thud sounds only when neither a melon nor the distraction was hit in this
					// tap.
					if(speakerenabled == true){
						thud.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
					}
				}
			}
			// Same test for the small melon and its base.
			if (MathHelper.pointInShape(x, y, watersmallb)) {
				if(MathHelper.intersects(watersmall, crosshairs)) {
					
					intersect1 = true;
					startRolling = false;
					if(speakerenabled == true){					
						gunshot.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
						System.gc();
					}
					scoring = scoring + 1;
					watersmall.hide();
					splatt.x = watersmall.x+(splatt.getWidth()/2f);
					splatt.y = watersmall.y+(splatt.getHeight()/2f);	
					splatt.show();
					
					flyingChunks();
					
					killSplatt();

					watersmall.x=-watersmall.getWidth();
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);
					
					Log.d("WatermelonSmashGame:onTouchDown:watersmall:index1",Integer.toString(index1));
					Log.d("WatermelonSmashGame:onTouchDown:watersmall:x",Float.toString(watersmall.x));
					Log.d("WatermelonSmashGame:onTouchDown:watersmall:y",Float.toString(watersmall.y));
	
					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}

					//Reposition the Base as well
					reposition = true;
					repositionBase();
					reposition = false;
					oneShot = true;
				}
				//Hitting a distraction costs a point
				else if(MathHelper.intersects(distractionSprite, crosshairs)) {
					intersect2 = true;
					if(intersect1 != true){
						if(speakerenabled == true){
							greenappleogg.play().setRate(1.0f);
							Vibrator.vibrate(vibRate);
							System.gc();
						}
						scoring = scoring - 1;
					}
				}
				//Thud for missing
				else if (intersect1==false && intersect2==false){
					if(speakerenabled == true){
						thud.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
						System.gc();
					}
				}
			}
			// Same test for the slice and its base.
			if (MathHelper.pointInShape(x, y, watersliceb)) {
				if(MathHelper.intersects(waterslice, crosshairs)) {
					
					intersect1 = true;
					startRolling = false;
					if(speakerenabled == true){
						gunshot.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
						System.gc();
					}
					scoring = scoring + 1;
					waterslice.hide();
					splatt.x = waterslice.x+(splatt.getWidth()/2f);
					splatt.y = waterslice.y+(splatt.getHeight()/2f);	
					splatt.show();
					
					flyingChunks();
	
					killSplatt();

					waterslice.x=-waterslice.getWidth();
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);
					
					Log.d("WatermelonSmashGame:onTouchDown:waterslice:index1",Integer.toString(index1));
					Log.d("WatermelonSmashGame:onTouchDown:waterslice:x",Float.toString(waterslice.x));
					Log.d("WatermelonSmashGame:onTouchDown:waterslice:y",Float.toString(waterslice.y));
					
					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}

					//Reposition the Base as well
					reposition = true;
					repositionBase();
					reposition = false;
					oneShot = true;
				}
				//Hitting a distraction costs a point
				else if(MathHelper.intersects(distractionSprite, crosshairs)) {
					intersect2 = true;
					if(intersect1 != true){
						if(speakerenabled == true){
							greenappleogg.play().setRate(1.0f);
							Vibrator.vibrate(vibRate);
							System.gc();
						}
						scoring = scoring - 1;
					}
				}
				//Thud for missing
				else if (intersect1==false && intersect2==false){
					if(speakerenabled == true){
						thud.play().setRate(1.0f);
						Vibrator.vibrate(vibRate);
						System.gc();
					}
				}
			}

			// Rebuilds the score texture and widens the sprite to fit it, so a longer number is
			// not squeezed into the old width.
			font.paint.setColor(Color.argb(255, 70, 80, 35));
			textTexture = font.createTexture(Integer.toString(scoring));
			textScore.setWidth(textTexture.getWidth());
			textScore.setTexture(textTexture);

			// Clearing both flags makes the next tap start without memory of this one.
			intersect1 = false;
			intersect2 = false;

			// Runs after each swing, including one that scored nothing.
			doScoringNLevels();
		}
	}

	/**
	 * Sets levels only when the score is exactly 10, 20, ..., 90. Example: going from 9 to 10 sets
	 * level 2 and shows splatttiny1; at 11 the level stays 2; dropping back below 10 leaves it
	 * unchanged; scores above 90 match no branch.
	 */
	private void doScoringNLevels() {
		if (scoring<=10) {
			if (scoring==10) {
				levels = 2;				
			}
		}
		else if (scoring<=20) {
			if (scoring==20) {
				levels = 3;				
			}
		}
		else if (scoring<=30) {
			if (scoring==30) {
				levels = 4;				
				removeSplatt = 500;
			}
		}
		else if (scoring<=40) {
			if (scoring==40) {
				levels = 5;				
				removeSplatt = 250;
			}
		}
		else if (scoring<=50) {
			if (scoring==50) {
				levels = 6;				
			}
		}
		else if (scoring<=60) {
			if (scoring==60) {
				levels = 7;				
			}
		}
		else if (scoring<=70) {
			if (scoring==70) {
				levels = 8;				
			}
		}
		else if (scoring<=80) {
			if (scoring==80) {
				levels = 9;				
			}
		}
		else if (scoring<=90) {
			if (scoring==90) {
				levels = 10;				
			}
		}
		showTinySplatt(levels);
	}

	/**
	 * Shows indicator level-1, so level 3 shows splatttiny2. Levels 9 and 10 fall to the default
	 * case. Earlier indicators stay visible because only the constructor hides them.
	 */
	private void showTinySplatt(int level) {
		switch (level-1) {
		case 0:
			splatttiny0.show();
			break;
		case 1:
			splatttiny1.show();						
			break;
		case 2:
			splatttiny2.show();						
			break;
		case 3:
			splatttiny3.show();						
			break;
		case 4:
			splatttiny4.show();						
			break;
		case 5:
			splatttiny5.show();						
			break;
		case 6:
			splatttiny6.show();						
			break;
		case 7:
			splatttiny7.show();						
			break;
		default:
			break;
		}
	}

	/**
	 * Empty override; only touch-down reacts to input.
	 */
	@Override
	public void onTouchMove(float x, float y, MotionEvent m, int pointer, int pointerId) {
		//Disable
	}

	/**
	 * Empty override as well.
	 */
	@Override
	public void onTouchUp(float x, float y, MotionEvent m, int pointer, int pointerId){
		//Disable
	}

	/**
	 * Called each frame. It launches pending chunks, then updates the timing gate while the game
	 * is on. When the gate opens, it moves the distractions and the current melon, handles misses
	 * and game over, and then closes the gate again.
	 */
	@Override
	public void onGameLoop() {

		// The flag comes from the flyingChunks thread; this block runs once per hit because it
		// clears the flag at the end.
		if(chunksFlying==true){

			//Instantiate all sprites to right point
			//Rotate each by different amount,
			//Then throw sprite across screen to different location

			chunk0.x = splatt.x + splatt.getWidth()/2f;
			// Each chunk starts from the splatt centre, raised by 20 px.
			chunk0.y = splatt.y + splatt.getHeight()/2f - 20f;

			chunk1.x = splatt.x + splatt.getWidth()/2f;
			chunk1.y = splatt.y + splatt.getHeight()/2f - 20f;

			chunk2.x = splatt.x + splatt.getWidth()/2f;
			chunk2.y = splatt.y + splatt.getHeight()/2f - 20f;

			chunk3.x = splatt.x + splatt.getWidth()/2f;
			chunk3.y = splatt.y + splatt.getHeight()/2f - 20f;

			chunk4.x = splatt.x + splatt.getWidth()/2f;
			chunk4.y = splatt.y + splatt.getHeight()/2f - 20f;

			Random mRnd = new Random();
			
			// index5 chooses which pair of chunks turns by a random angle under 180; a value of 0
			// turns none.
			int index5 = mRnd.nextInt(5);

			switch (index5) {
			case 1:
				chunk0.rotate(mRnd.nextInt(180));
				chunk2.rotate(mRnd.nextInt(180));
				break;
			case 2:
				chunk1.rotate(mRnd.nextInt(180));
				chunk3.rotate(mRnd.nextInt(180));
				break;
			case 3:
				chunk2.rotate(mRnd.nextInt(180));
				chunk4.rotate(mRnd.nextInt(180));
				break;
			case 4:
				chunk3.rotate(mRnd.nextInt(180));
				chunk0.rotate(mRnd.nextInt(180));
				break;
			case 5:
				chunk4.rotate(mRnd.nextInt(180));
				chunk1.rotate(mRnd.nextInt(180));
				break;
			default:
				break;
			}

			//Only show once setup

			chunk0.show();
			chunk1.show();
			chunk2.show();
			chunk3.show();
			chunk4.show();

			//Random target x across the 480 wide screen, above the top edge
			int index0 = mRnd.nextInt(480);
			int index1 = mRnd.nextInt(480);
			int index2 = mRnd.nextInt(480);
			int index3 = mRnd.nextInt(480);
			int index4 = mRnd.nextInt(480);

			// moveTo carries each chunk to its target over 3000 ms; the target y is minus the
			// chunk's own height.
			chunk0.moveTo(index0, -chunk0.getHeight(),3000L);
			chunk1.moveTo(index1, -chunk1.getHeight(),3000L);
			chunk2.moveTo(index2, -chunk2.getHeight(),3000L);
			chunk3.moveTo(index3, -chunk3.getHeight(),3000L);
			chunk4.moveTo(index4, -chunk4.getHeight(),3000L);

			chunksFlying = false;
		}
		
		
		// Once gameOver is set, gameRunning is no longer raised here, so the steps below stop and
		// the scene freezes.
		if(gameOver == false){
			setTimeLoop();
		}
		// True for at most one frame after more than 100 ms have gathered.
		if(gameRunning == true){
			// Levels 2 to 4 use a single distraction.
			if (levels>1 && levels<5) {

				if (distractionrun == true){
					distractionSprite.show();
					distractionSprite.rotate(10f);
					// Moves 10 px and turns 10 per step; once past the right edge it is hidden and
					// parked one width left of the screen for its next pass.
					distractionSprite.x += 10;

					if(distractionSprite.x>WatermelonSmashGame.GAME_WIDTH) {

						distractionSprite.hide();

						distractionSprite.x = -distractionSprite.getWidth();

						distractionrun = false;
						System.gc();
					}
				}
				else if (distractionrun == false){
					Random mRnd = new Random();
					// Three of the 100 possible values start a pass, so each step has a 3% chance
					// of launching one.
					int index1 = mRnd.nextInt(100);
					
					switch (index1) {
					//Change distraction type
					case 5:
							Random mRndA = new Random();
							// nextInt(2) gives 0 or 1, choosing cucu or greenapple.
							int indexA = mRndA.nextInt(2);
							
							switch (indexA) {
							case 0:
								distractionSprite = cucu;
								break;
							case 1:
								distractionSprite = greenapple;
								break;
							case 2:
								distractionSprite = capsi;
								break;
							default:
								distractionSprite = cucu;
								break;
							}
							distractionrun = true;
						
						break;
					case 15:
							Random mRndB = new Random();
							int indexB = mRndB.nextInt(2);
	
							switch (indexB) {
							case 0:
								distractionSprite = cucu;
								break;
							case 1:
								distractionSprite = greenapple;
								break;
							case 2:
								distractionSprite = capsi;
								break;
							default:
								distractionSprite = cucu;
								break;
							}
							distractionrun = true;
						
						break;
					case 56:
							Random mRndC = new Random();
							int indexC = mRndC.nextInt(2);
							
							switch (indexC) {
							case 0:
								distractionSprite = cucu;
								break;
							case 1:
								distractionSprite = greenapple;
								break;
							case 2:
								distractionSprite = capsi;
								break;
							default:
								distractionSprite = cucu;
								break;
							}
							distractionrun = true;
						
						break;
					default:
						break;
					}
				}
			}

			// Above level 4 two distractions cross together. Each stops on its own when past the
			// right edge, and the pass ends once both have stopped.
			if (levels>4) {

				if (distractionrun == true){
					//if condition for distraction1
					if(d1go == true){
						distractionSprite1.show();
						distractionSprite1.rotate(15f);
						distractionSprite1.x += 15;

						if(distractionSprite1.x>WatermelonSmashGame.GAME_WIDTH) {
							distractionSprite1.hide();
							distractionSprite1.x = -distractionSprite1.getWidth();
							d1go = false;
							System.gc();
						}
					}
					//if condition for distraction0
					if(d0go == true){
						distractionSprite.show();
						distractionSprite.rotate(10f);
						distractionSprite.x += 10;

						if(distractionSprite.x>WatermelonSmashGame.GAME_WIDTH) {
							distractionSprite.hide();
							distractionSprite.x = -distractionSprite.getWidth();
							d0go = false;
							System.gc();
						}
					}


					// Both done: ends the pass and re-arms both sprites for the next one.
					if ((d0go == false) && (d1go == false)) {
						distractionrun = false;
						d1go = true;
						d0go = true;
					}
			
				}
				else if (distractionrun == false){
					Random mRnd = new Random();
					// Six of the 50 possible values start a pass, a 12% chance per step.
					int index1 = mRnd.nextInt(50);
					
					switch (index1) {
					//Change distraction type
					case 5:
							Random mRndA = new Random();
							// nextInt(2) picks capsi with cucu, or cucu with greenapple.
							int indexA = mRndA.nextInt(2);
	
							switch (indexA) {
							case 0:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
							case 1:
								distractionSprite = cucu;
								distractionSprite1 = greenapple;
								break;
							case 2:
								distractionSprite = greenapple;
								distractionSprite1 = capsi;
								break;
							default:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
							}
							distractionrun = true;
						
						break;
					
					case 10:
						Random mRndB = new Random();
						int indexB = mRndB.nextInt(2);

						switch (indexB) {
							case 0:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
							case 1:
								distractionSprite = cucu;
								distractionSprite1 = greenapple;
								break;
							case 2:
								distractionSprite = greenapple;
								distractionSprite1 = capsi;
								break;
							default:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
						}
						distractionrun = true;
						
						break;
					case 15:
							Random mRndC = new Random();
							int indexC = mRndC.nextInt(2);
		
							switch (indexC) {
							case 0:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
							case 1:
								distractionSprite = cucu;
								distractionSprite1 = greenapple;
								break;
							case 2:
								distractionSprite = greenapple;
								distractionSprite1 = capsi;
								break;
							default:
								distractionSprite = capsi;
								distractionSprite1 = cucu;
								break;
							}
							distractionrun = true;
						
						break;
					case 25:
						Random mRndD = new Random();
						int indexD = mRndD.nextInt(2);

						switch (indexD) {
						case 0:
							distractionSprite = capsi;
							distractionSprite1 = cucu;
							break;
						case 1:
							distractionSprite = cucu;
							distractionSprite1 = greenapple;
							break;
						case 2:
							distractionSprite = greenapple;
							distractionSprite1 = capsi;
							break;
						default:
							distractionSprite = capsi;
							distractionSprite1 = cucu;
							break;
						}
						distractionrun = true;
						
						break;
					case 35:

						Random mRndE = new Random();
						int indexE = mRndE.nextInt(2);

						switch (indexE) {
						case 0:
							distractionSprite = capsi;
							distractionSprite1 = cucu;
							break;
						case 1:
							distractionSprite = cucu;
							distractionSprite1 = greenapple;
							break;
						case 2:
							distractionSprite = greenapple;
							distractionSprite1 = capsi;
							break;
						default:
							distractionSprite = cucu;
							distractionSprite1 = greenapple;
							break;
						}
						distractionrun = true;
						
						break;
					case 45:
						Random mRndF = new Random();
						int indexF = mRndF.nextInt(2);

						switch (indexF) {
						case 0:
							distractionSprite = capsi;
							distractionSprite1 = cucu;
							break;
						case 1:
							distractionSprite = cucu;
							distractionSprite1 = greenapple;
							break;
						case 2:
							distractionSprite = greenapple;
							distractionSprite1 = capsi;
							break;
						default:
							distractionSprite = greenapple;
							distractionSprite1 = capsi;
							break;
						}
						distractionrun = true;
						
						break;
					default:
						break;
					}
				}
			}

			// Left of the one-third line the melon moves and turns by displaySpeed*2 per step, and
			// past it by (displaySpeed+2)*2. Example: at level 3, displaySpeed is 5, so a step is
			// 10 px, then 14 px.
			if (waterlargerun==true){
				waterlarge.show();
				
				if (waterlarge.x<=((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					waterlarge.rotate(displaySpeed*2);
					waterlarge.x+=displaySpeed*2;
				}
				else if(waterlarge.x>((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					waterlarge.rotate((displaySpeed+2)*2);
					waterlarge.x+=(displaySpeed+2)*2;
				}
				else if (waterlarge.x>((WatermelonSmashGame.GAME_WIDTH/3f)*2f)){
					waterlarge.rotate((displaySpeed+4)*2);
					waterlarge.x+=(displaySpeed+4)*2;
				}
						
				// A melon reaching the right edge without being hit counts as a miss.
				if(waterlarge.x>=WatermelonSmashGame.GAME_WIDTH) {
					
					startRolling = false;
					
					missed = missed + 1;
					
					//Shrink the hammer on every miss
					crosshairs.setWidth(crosshairs.getWidth() - 5f);
					crosshairs.setHeight(crosshairs.getHeight() - 5f);
					
					waterlarge.hide();
					// Back to the left edge on the fixed row, ready for whichever melon is picked
					// next.
					waterlarge.x=-waterlarge.getWidth();
					waterlarge.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterlarge.getHeight()/2f+50;
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);
					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}
					
					//Reposition the Base as well
					reposition = true;
					repositionBase();
					reposition = false;
					// Re-arms the swing, since a swing on this pass may have used it.
					oneShot = true;

				}
			}
			// Same movement and miss handling for the small melon.
			if (watersmallrun==true){
				watersmall.show();
				
				if (watersmall.x<=((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					watersmall.rotate(displaySpeed*2);
					watersmall.x+=displaySpeed*2;
				}
				else if(watersmall.x>((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					watersmall.rotate((displaySpeed+2)*2);
					watersmall.x+=(displaySpeed+2)*2;
				}
				else if (watersmall.x>((WatermelonSmashGame.GAME_WIDTH/3f)*2f)){
					watersmall.rotate((displaySpeed+4)*2);
					watersmall.x+=(displaySpeed+4)*2;
				}

				if(watersmall.x>=WatermelonSmashGame.GAME_WIDTH){
					
					startRolling = false;
					
					missed = missed + 1;
					
					//Shrink the hammer on every miss
					crosshairs.setWidth(crosshairs.getWidth() - 5f);
					crosshairs.setHeight(crosshairs.getHeight() - 5f);
					
					watersmall.hide();
					watersmall.x=-watersmall.getWidth();
					watersmall.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-watersmall.getHeight()/2f+50;
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);

					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}

					//Reposition the Base as well
					reposition = true;
					repositionBase();
					reposition = false;
					oneShot = true;

				}

			}
			// Same movement and miss handling for the slice.
			if (waterslicerun==true){
				waterslice.show();
				
				if (waterslice.x<=((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					waterslice.rotate(displaySpeed*2);
					waterslice.x+=displaySpeed*2;
				}

				else if(waterslice.x>((WatermelonSmashGame.GAME_WIDTH/3f)*1f)){
					waterslice.rotate((displaySpeed+2)*2);
					waterslice.x+=(displaySpeed+2)*2;
				}

				else if (waterslice.x>((WatermelonSmashGame.GAME_WIDTH/3f)*2f)){
					waterslice.rotate((displaySpeed+4)*2);
					waterslice.x+=(displaySpeed+4)*2;
				}

				if(waterslice.x>=WatermelonSmashGame.GAME_WIDTH){
					
					startRolling = false;
					
					missed = missed + 1;
					
					//Shrink the hammer on every miss
					crosshairs.setWidth(crosshairs.getWidth() - 5f);
					crosshairs.setHeight(crosshairs.getHeight() - 5f);
					
					waterslice.hide();
					waterslice.x=-waterslice.getWidth();
					waterslice.y = ((WatermelonSmashGame.GAME_HEIGHT/3f)*1f)-waterslice.getHeight()/2f+50;
					Random mRnd = new Random();
					int index1 = mRnd.nextInt(3);
					
					switch (index1) {
					case 0:
						waterlargerun = true;
						watersmallrun = false;
						waterslicerun = false;
						break;
					case 1:
						waterlargerun = false;
						watersmallrun = true;
						waterslicerun = false;
						break;
					case 2:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					default:
						waterlargerun = false;
						watersmallrun = false;
						waterslicerun = true;
						break;
					}

					//Reposition the Base as well
					reposition = true;
					repositionBase();
					reposition = false;
					oneShot = true;

				}

			}
			// Checked only on a step; missed grows by one per melon exit, so it reaches 10
			// exactly.
			if (missed == 10) {
				gameRunning = false;
				startRolling = false;
				
				// Stops setTimeLoop from running, which freezes later steps.
				gameOver = true;

				nanotimeend = System.nanoTime();

				long timeelapsed = nanotimeend - nanotimestart;
				double seconds = (double)timeelapsed / 1000000000.0; //divide by 1000000000 to get seconds
				// Truncates to whole seconds, so 83.7 s becomes "83".
				int iseconds = (int) seconds;
				timing = Integer.toString(iseconds);
				
				gameover.show();
				font.paint.setColor(Color.argb(255, 76, 178, 0));
				textScore.setTexture(font.createTexture(Integer.toString(scoring)));
				// Centres the final score horizontally on the game-over banner.
				textScore.x = 240f-textScore.getWidth()/2f;
				textScore.y = 235f;
				textScore.show();
				
				// Moves the score label just above the centred number.
				score.x = 240f-score.getWidth()/2f+1f;
				score.y = 198f;
				if(speakerenabled == true){
					AudioStream audioStream = sndgameover.play();
					// Played at 0.8, slower than the 1.0 used for the other sounds.
					audioStream.setRate(0.8f);
					Vibrator.vibrate(vibRate);
					System.gc();
				}
			}	

			// Clearing the total and the gate makes the next step wait for another 100 ms to
			// gather.
			timeDiffSum = 0;
			gameRunning = false;
		}
	}


	/**
	 * Sets displaySpeed for the current level and raises gameRunning once the gathered time passes
	 * 100 ms. onGameLoop calls it only while gameOver is false.
	 */
	private void setTimeLoop() {
		//Accumulate elapsed milliseconds; a frame runs once more than 100 ms have passed
		double loopTimestart = tscToMillis(readTsc());

		// oldLoopTime starts at 0, so the first call adds the whole nanoTime reading in ms and the
		// first frame steps at once. Example: frames 16 ms apart reach 112 ms on the seventh call
		// after a reset.
		timeDiff = loopTimestart - oldLoopTime;
		oldLoopTime = loopTimestart;
		timeDiffSum = timeDiffSum + timeDiff;
		
		
		// Speed per level: 1→2, 2→3, 3→5, 4→7, 5→10, 6→15, 7→20, 8→30; later levels keep 30.
		switch(levels){
		case 1:
			if (timeDiffSum > 100) {
			 	displaySpeed = 2;
				gameRunning = true;
			}
			break;
		case 2:
			if (timeDiffSum > 100) {
				displaySpeed = 3;
				gameRunning = true;
			}
			break;
		case 3:
			if (timeDiffSum > 100) {
				displaySpeed = 5;
				gameRunning = true;
			}
			break;
		case 4:
			if (timeDiffSum > 100) {
				displaySpeed = 7;
				gameRunning = true;
			}
			break;
		case 5:
			if (timeDiffSum > 100) {
				displaySpeed = 10;
				gameRunning = true;
			}
			break;
		case 6:
			if (timeDiffSum > 100) {
				displaySpeed = 15;
				gameRunning = true;
			}
			break;
		case 7:
			if (timeDiffSum > 100) {
				displaySpeed = 20;
				gameRunning = true;
			}
			break;
		case 8:
			if (timeDiffSum > 100) {
				displaySpeed = 30;
				gameRunning = true;
			}
			break;
		default:
			if (timeDiffSum > 100) {
				gameRunning = true;
			}
			break;
		}
		
	}

	/**
	 * Hides the raised hammer, picks a new x and shows it again; its y never changes.
	 */
	private void repositionCrosshairs() {
		crosshairs.hide();
		Random mRnd = new Random();
		int index1 = mRnd.nextInt(9);
		
		// With a width of 480, an index of 4 gives 120 and an index of 3 gives 160.
		crosshairs.x = WatermelonSmashGame.GAME_WIDTH/index1;
		
		// Retries while the hammer sits within its own width of either edge. For a 60 px hammer
		// and a width of 480, index 1 (x 480) and index 8 (x 60) both retry.
		if(crosshairs.x<=crosshairs.getWidth() || crosshairs.x >= (WatermelonSmashGame.GAME_WIDTH-crosshairs.getWidth())){
			repositionCrosshairs();
		}
		
		crosshairs.show();
		
	}
	
	/**
	 * Hides the three bases, lays them out in one of six orders or keeps them where they are, and
	 * retries while any base runs past the right edge. It then shows the bases and moves the
	 * hammer.
	 */
	private void repositionBase() {
		Random mRnd = new Random();
		
		waterlargeb.hide();
		watersmallb.hide();
		watersliceb.hide();
		
		mRnd.nextInt(3);
		int index1 = mRnd.nextInt(9);
		int index2 = mRnd.nextInt(53);

		float oldlX = waterlargeb.x;
		float oldsX = watersmallb.x;
		float oldslX = watersliceb.x;
		
		
		//Pick the order of the three bases; other values keep the old positions
		switch (index1) {
		case 1:
				// The first base starts at index2*index1, and the rest follow in a chain with 40
				// px gaps. Example: index1 4, index2 10 puts the large base at 40, the slice after
				// it, then the small base.
				waterlargeb.x = index2 * index1;
				watersmallb.x = waterlargeb.x+waterlargeb.getWidth()+40f;
				watersliceb.x = watersmallb.x+watersmallb.getWidth()+40f;
				break;
		case 2:
				watersmallb.x = index2 * index1;
				waterlargeb.x = watersmallb.x+watersmallb.getWidth()+40f;
				watersliceb.x = waterlargeb.x+waterlargeb.getWidth()+40f;
				break;
		case 3:
				watersliceb.x = index2 * index1;
				waterlargeb.x = watersliceb.x+watersliceb.getWidth()+40f;
				watersmallb.x = waterlargeb.x+waterlargeb.getWidth()+40f;
				break;
		case 4:
				waterlargeb.x = index2 * index1;
				watersliceb.x = waterlargeb.x+waterlargeb.getWidth()+40f;
				watersmallb.x = watersliceb.x+watersliceb.getWidth()+40f;
				break;
		case 5:
				watersliceb.x = index2 * index1;
				watersmallb.x = watersliceb.x+watersliceb.getWidth()+40f;
				waterlargeb.x = watersmallb.x+watersmallb.getWidth()+40f;
				break;
		case 6:
				watersmallb.x = index2 * index1;
				watersliceb.x = watersmallb.x+watersmallb.getWidth()+40f;
				waterlargeb.x = watersliceb.x+watersliceb.getWidth()+40f;
				break;
		default:
				waterlargeb.x = oldlX;
				watersmallb.x = oldsX;
				watersliceb.x = oldslX;
				break;
		}
		
		// index2 up to 52 times index1 up to 6 can start the chain as far right as 312, so wide
		// layouts retry.
		if((waterlargeb.x+waterlargeb.getWidth())>=WatermelonSmashGame.GAME_WIDTH || (watersmallb.x+watersmallb.getWidth())>=WatermelonSmashGame.GAME_WIDTH || (watersliceb.x+watersliceb.getWidth())>=WatermelonSmashGame.GAME_WIDTH){
			repositionBase();
		}
				
		waterlargeb.show();
		watersmallb.show();
		watersliceb.show();
		
		// Each new layout comes with a new hammer spot.
		repositionCrosshairs();
		
		startRolling = true;
	}

	/**
	 * Starts a thread that waits removeSplatt ms, then hides the splatt and the lowered hammer;
	 * each call starts its own thread.
	 */
	protected void killSplatt() {
		//Make thread to remove the splatt hits

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					
					startRolling = false;
					
					// The delay shrinks from 1000 ms to 500 and then to 250 as the score passes 30
					// and 40.
					Thread.sleep(removeSplatt);

					splatt.hide();
					hammerdn.hide();
					
					startRolling = true;
				} catch (InterruptedException e) {
				}
			}
		};
		
		thread.start();
	}

	/**
	 * Starts a thread that raises chunksFlying after 200 ms; onGameLoop picks the flag up on its
	 * next frame.
	 */
	protected void flyingChunks() {
		//True allow for the flying bits
		
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(200);
					chunksFlying = true;
				} catch (InterruptedException e) {
				}
			}
		};

		thread.start();
	}

	/**
	 * Empty overrides: nothing runs here on pause, resume or ready.
	 */
	@Override
	public void onPause() {
		//DISABLE
	}

	@Override
	public void onResume() {
		//DISABLE
	}

	@Override
	public void onReady() {
		//DISABLE
	}

	/**
	 * Holds "0" until game over writes the elapsed seconds.
	 */
	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public int getScoring() {
		return scoring;
	}

	/**
	 * Changes the number only; the score texture and the level are updated only by onTouchDown.
	 */
	public void setScoring(int scoring) {
		this.scoring = scoring;
	}

	/**
	 * Set by setTimeLoop and cleared at the end of the same onGameLoop step.
	 */
	public boolean isGameRunning() {
		return gameRunning;
	}

	/**
	 * Setting it to true makes the next onGameLoop call run one step, after which the loop clears
	 * it.
	 */
	public void setGameRunning(boolean gameRunning) {
		this.gameRunning = gameRunning;
	}

	/**
	 * System.nanoTime counts from an arbitrary origin, so only differences between readings carry
	 * meaning.
	 */
	public long readTsc() {
		return System.nanoTime(); // return in nanoseconds.
	}

	/**
	 * Example: 2,500,000,000 ns gives 2.5 s.
	 */
	public double tscToSecs(long tsc) {
		return ((double) tsc) / 1e9;
	}

	/**
	 * setTimeLoop uses this for its millisecond deltas; 16,000,000 ns gives 16 ms.
	 */
	public double tscToMillis(long tsc) {
		return ((double) tsc) / 1e6;
	}

	public double tscToUsecs(long tsc) {
		return ((double) tsc) / 1e3;
	}

	public double tscToNanos(long tsc) {
		return ((double) tsc);
	}


}
