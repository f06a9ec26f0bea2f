/*
 * Drives Game frame by frame under Robolectric, through MyRender drawing into GlStub, and passes
 * touches straight to Game in world units. Game keeps its state in static fields, so start resets
 * the counters the tests check and builds a fresh Game and surface before each test. The
 * assertions read what GlStub recorded for the last frame.
 */
package jp.beltalio.Diet;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

// Through Game: Game(context), MyRender with the GL stand-in, touches in world units.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	GlStub gs = new GlStub();
	MyRender rnd = new MyRender();

	@Before
	public void start(){
		// Every data source gets media info, so the BGM and sound players can be prepared without
		// real audio files.
		ShadowMediaPlayer.setMediaInfoProvider( ds -> new ShadowMediaPlayer.MediaInfo() );
		// These statics would otherwise carry over from the previous test.
		Game.totSco = Game.squCnt = Game.stkCnt = 0;
		Game.actId[0] = Game.actTm[0] = 0;
		new Game( RuntimeEnvironment.getApplication() );
		rnd.onSurfaceCreated( gs.gl,null );
		// 480×720 is exactly 2:3, so the area fills the surface with no offsets.
		rnd.onSurfaceChanged( gs.gl,480,720 );
	}
	void frames( int n ){
		for( int i=0;i<n;i++ ) rnd.onDrawFrame( gs.gl );
	}
	// A scene change: the fade out lands on 1.0f after 20 frames, the next frame switches, and
	// the fade in lands on 0.0f 19 frames later.
	void toScene( int scn ){
		frames( 20 );
		assertEquals( 1.0f,Game.spr[Game.FADE_SPR].alph,0.0f );
		assertNotEquals( scn,Game.gScn );
		frames( 1 );
		assertEquals( scn,Game.gScn );
		frames( 18 );
		assertFalse( Game.fade.chkFade() );
		frames( 1 );
		assertEquals( 0.0f,Game.spr[Game.FADE_SPR].alph,0.0f );
		assertTrue( Game.fade.chkFade() );
	}
	// Title start, then ready and go until play begins.
	void toGame(){
		// The title fades in over 20 frames, and the touch at (0,0.1) is the centre of the START
		// button.
		frames( 20 );
		Game.myTchStt( 0.0f,0.1f );
		toScene( Game.SCN_GAME );
		// READY is showing 25 frames into the game scene, GO 81 frames later, and play (sttSts 3)
		// with the BGM running after 21 more.
		frames( 25 );
		assertEquals( 1,Game.sttSts );
		assertTrue( gs.drawn().contains( Game.TEX_READY ) );
		frames( 81 );
		assertTrue( gs.drawn().contains( Game.TEX_GO ) );
		frames( 21 );
		assertEquals( 3,Game.sttSts );
		assertNotNull( Game.mBgm[0] );
		assertTrue( Game.mBgm[0].isPlaying() );
	}

	@Test
	public void titleFadesInAndDrawsItsButtons(){
		frames( 1 );
		assertEquals( Game.SCN_TITL,Game.gScn );
		assertTrue( Game.spr[Game.FADE_SPR].alph > 0.9f );
		frames( 19 );
		assertEquals( 0.0f,Game.spr[Game.FADE_SPR].alph,0.0f );
		assertTrue( gs.drawn().containsAll( java.util.Arrays.asList( 11,12,13,14,15,16 ) ) );
		assertTrue( Game.fade.chkFade() );
	}

	@Test
	public void titleManualHasTwoPagesThenReturns(){
		frames( 20 );
		// y -0.54 is the centre of the third button, MANU.
		Game.myTchStt( 0.0f,-0.54f );
		toScene( Game.SCN_MANU );
		assertTrue( gs.drawn().contains( Game.TEX_MANU ) );
		Game.myTchStt( 0.0f,0.0f );
		frames( 1 );
		assertTrue( gs.drawn().contains( Game.TEX_MANU2 ) );
		Game.myTchStt( 0.0f,0.0f );
		toScene( Game.SCN_TITL );
	}

	@Test
	public void titleMissesBetweenButtons(){
		frames( 20 );
		// y -0.06 lies between START at 0.1 and RANK at -0.22, and x 0.45 is past START's
		// half-width of 0.4, so neither touch hits.
		Game.myTchStt( 0.0f,-0.06f );
		Game.myTchStt( 0.45f,0.1f );
		frames( 25 );
		assertEquals( Game.SCN_TITL,Game.gScn );
		assertEquals( 0,Game.rCmd );
	}

	@Test
	public void foodReachesTheMouthAndAddsWeight(){
		toGame();
		// Setting flg0 to 0 sends a food item into mode 1 within 2 frames.
		Game.food.flg0 = 0;
		frames( 2 );
		assertEquals( 1,Game.food.mode );
		for( int i=0;i<1000 && Game.food.mode != 0;i++ ) frames( 1 );
		assertEquals( 0,Game.food.mode );
		assertEquals( 110,Game.totWei );
	}

	@Test
	public void fatCapEndsTheGame(){
		toGame();
		// 2.15 plus 0.1 is clamped to 2.2, which sets the weight to 250 and endTm to 200; the end
		// scene is requested only after 200 frames.
		Game.fatLv[0] = 2.15f;
		Game.game.fatAdd( 0.1f );
		assertEquals( 2.2f,Game.fatLv[0],0.0f );
		assertEquals( 250,Game.totWei );
		assertEquals( 200,Game.endTm );
		frames( 199 );
		assertEquals( -1,Game.nScn );
		frames( 1 );
		assertEquals( Game.SCN_END,Game.nScn );
		frames( 20 );
		assertEquals( Game.SCN_END,Game.gScn );
	}

	@Test
	public void giveUpThenRetryKeepsTheBandAndStoresTheBest(){
		toGame();
		// (0.7,-0.9) hits the give-up button of the game scene.
		Game.myTchStt( 0.7f,-0.9f );
		toScene( Game.SCN_END );
		// The total is set above the best of 0, so RNEW is drawn.
		Game.totSco = 12345;
		frames( 1 );
		assertTrue( gs.drawn().containsAll( java.util.Arrays.asList( Game.TEX_RSLT,Game.TEX_RPLY,Game.TEX_TITL,Game.TEX_BEST,Game.TEX_RNEW ) ) );
		// The retry touch itself sets bndSco to 10000 and stores the best, before the scene change
		// finishes.
		Game.myTchStt( -0.2f,-0.85f );
		assertEquals( 10000,Game.bndSco );
		assertEquals( 12345,Game.hiSco );
		toScene( Game.SCN_GAME );
		assertEquals( 10000,Game.totSco );
		// A fresh Game reading the preferences shows that both values were written out.
		new Game( RuntimeEnvironment.getApplication() );
		Game.func.getScore();
		assertEquals( 12345,Game.hiSco );
		assertEquals( 10000,Game.totSco );
	}

	@Test
	public void endTitleButtonGoesHome(){
		toGame();
		Game.myTchStt( 0.7f,-0.9f );
		toScene( Game.SCN_END );
		Game.myTchStt( 0.0f,-0.85f );
		Game.myTchStt( 0.2f,-0.85f );
		toScene( Game.SCN_TITL );
	}

	@Test
	public void bgmFadedDownAndStoppedPlaysAgain(){
		// The last player created is the BGM's, so its shadow is the one made strict below.
		ShadowMediaPlayer[] last = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener( (mp,sh) -> last[0] = sh );
		toGame();
		SndBgm b = Game.mBgm[0];
		// as on a device: a call in the wrong player state throws
		last[0].setInvalidStateBehavior( ShadowMediaPlayer.InvalidStateBehavior.ASSERT );
		Game.func.stopBgmAll();
		// 16 frames take the volume from 0.8 to 0 and stop the player; play must then start it
		// again from that stopped state.
		frames( 17 );
		assertFalse( b.isPlaying() );
		b.play();
		assertTrue( b.isPlaying() );
	}

	@Test
	public void jumpFromTheBaseRisesAndLandsOnIt(){
		Sprite s = new Sprite();
		s.ypos = s.ybas = -1.7f;
		s.fjmp = 1;
		s.sjmp = -0.5f;
		s.jump();
		assertEquals( -1.3f,s.ypos,1e-5f );
		for( int i=0;i<20 && s.fjmp != 0;i++ ) s.jump();
		assertEquals( 0,s.fjmp );
		assertEquals( -1.7f,s.ypos,0.0f );
	}

	@Test
	public void poseAndZeroLandExactly(){
		ScnGame g = Game.game;
		float r = 0.0f;
		// Twenty steps toward 0.1 land on exactly 0.1, with no overshoot or float drift.
		for( int i=0;i<20;i++ ) r = g.setPose( r,0.1f );
		assertEquals( 0.1f,r,0.0f );
		assertEquals( -0.3f,g.setPose( -0.295f,-0.3f ),0.0f );
		assertEquals( 0.1f,g.setPose( 0.3f,0.1f ),0.0f );
		assertEquals( 0.0f,g.setZero( -0.005f ),0.0f );
		assertEquals( 0.0f,g.setZero( 0.0f ),0.0f );
		assertEquals( 0.04f,g.setZero( 0.05f ),1e-6f );
	}

	@Test
	public void surfaceGetsACentredTwoByThreeArea(){
		// 480×800 is taller than 2:3, so the area is 480×720, centred with 40 pixels below it;
		// 600×720 is wider, giving 480 wide with 60 pixels at the left.
		rnd.onSurfaceChanged( gs.gl,480,800 );
		frames( 1 );
		assertArrayEquals( new int[]{ 480,720,0,40 },new int[]{ Game.mScrW,Game.mScrH,Game.mSofX,Game.mSofY } );
		rnd.onSurfaceChanged( gs.gl,600,720 );
		frames( 1 );
		assertArrayEquals( new int[]{ 480,720,60,0 },new int[]{ Game.mScrW,Game.mScrH,Game.mSofX,Game.mSofY } );
	}

	@Test
	public void imagesKeepTheirPixelSizeAtScaleOne(){
		frames( 20 );
		// at gives the first draw of a slot: btn[1] and btn[2] are the model-view origin, here the
		// START button's centre (0, 0.1).
		float[] btn = gs.at( Game.BTN_START );
		assertEquals( 0.0f,btn[1],1e-5f );
		assertEquals( 0.1f,btn[2],1e-5f );
		assertEquals( 240,TexMgr.getTexWidth( Game.mTex[Game.BTN_START] ) );
		// The 720-pixel-high manual image is therefore 3 units tall, the full height of the area.
		assertEquals( 720,TexMgr.getTexHeight( Game.mTex[Game.TEX_MANU] ) );
	}
}
