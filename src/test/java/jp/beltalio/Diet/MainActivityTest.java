/*
 * Drives the real MainActivity under Robolectric through the Phone helper, with touches in screen
 * pixels, accelerometer readings for squats and lifecycle lines such as pause and resume.
 * System.out is captured so the tests can count the lines printed for ad and ranking requests.
 * Game's statics are reset before each test because they outlive the activity.
 */
package jp.beltalio.Diet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

// Through MainActivity: the phone stand-in's touches in pixels, squats as accelerometer events.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Phone ph = new Phone();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream sys = System.out;

	@Before
	public void start() throws Exception {
		Game.totSco = Game.hiSco = Game.squCnt = Game.stkCnt = 0;
		Game.squTm = 0;
		Game.actId[0] = Game.actTm[0] = 0;
		// Output is captured from the start; end restores the real System.out.
		System.setOut( new PrintStream( out,true ) );
		ph.start();
		// 30 frames are enough for the title's 20-frame fade in.
		ph.frames( 30 );
	}
	@After
	public void end(){
		System.setOut( sys );
	}
	void toGame(){
		ph.touch( 160,219 );
		// 190 frames cover the fade out, the fade in, READY and GO, which take 20+1+19+25+81+21 =
		// 167 frames.
		ph.frames( 190 );
		assertEquals( Game.SCN_GAME,Game.gScn );
		assertEquals( 3,Game.sttSts );
	}
	void toEnd(){
		toGame();
		ph.touch( 276,375 );
		ph.frames( 60 );
		assertEquals( Game.SCN_END,Game.gScn );
	}
	// x of the result's score digit (totSco 0: one digit at y 1.0)
	float scoreX(){
		// With a total of 0 the result screen draws one digit at y 1.0; its x, 0.8 or 0.3, shows
		// which layout was used.
		for( float[] e : ph.gs.draws ) if( (int)e[0] == Game.TEX_SCORE && e[2] == 1.0f ) return e[1];
		return Float.NaN;
	}
	int count( String s ){
		// The -1 limit keeps trailing empty pieces, so the piece count minus one is the number of
		// occurrences, including one at the very end.
		return out.toString().split( s,-1 ).length-1;
	}

	@Test
	public void startShowsTheTitle(){
		assertEquals( Game.SCN_TITL,Game.gScn );
		assertTrue( ph.gs.drawn().containsAll( java.util.Arrays.asList( 11,12,13,14,15,16 ) ) );
		assertFalse( Game.gLoc );
	}

	@Test
	public void titleButtons() throws Exception {
		// a best stored by an earlier launch, then the app launched again
		ph.ctl.pause().stop().destroy();
		ph.act.getSharedPreferences( Func.PREF,0 ).edit().putInt( "hiSco",4321 ).commit();
		ph.start();
		ph.frames( 30 );
		ph.touch( 160,319 );
		ph.frames( 25 );
		assertEquals( Game.SCN_MANU,Game.gScn );
		// The first touch turns the manual page and the second leaves for the title.
		ph.touch( 160,200 );
		ph.touch( 160,200 );
		ph.frames( 45 );
		assertEquals( Game.SCN_TITL,Game.gScn );
		ph.touch( 160,269 );
		ph.frames( 7 );
		assertEquals( 1,count( "ranking: board with best 4321" ) );
		ph.touch( 160,369 );
		ph.frames( 7 );
		assertEquals( 1,count( "ads: request " + Game.RCMD_FEAT ) );
		assertEquals( 0,Game.rCmd );
		assertFalse( ph.act.isFinishing() );
		ph.touch( 160,420 );
		ph.frames( 7 );
		assertTrue( ph.act.isFinishing() );
	}

	@Test
	public void squatsBankOnlyInTheGameAndNotTwiceWithinHalfASecond(){
		ph.squat();
		assertEquals( 0,Game.squCnt );
		toGame();
		ph.squat();
		assertEquals( 1,Game.squCnt );
		assertEquals( 1,Game.stkCnt );
		// This dip and push come within 500 ms of the last squat, so squCnt does not change.
		ph.accel( 3.0f );
		ph.accel( 15.0f );
		assertEquals( 1,Game.squCnt );
		// With stkCnt already at 10, a squat still counts in squCnt but leaves stkCnt at 10.
		Game.stkCnt = 10;
		ph.squat();
		assertEquals( 2,Game.squCnt );
		assertEquals( 10,Game.stkCnt );
	}

	@Test
	public void touchAfterASquatStartsAnExerciseThatScoresAndSlims(){
		toGame();
		// With no squat yet, the touch starts nothing; after a squat the same touch uses it up and
		// starts an exercise.
		ph.touch( 160,200 );
		assertEquals( 0,Game.actTm[0] );
		ph.squat();
		ph.touch( 160,200 );
		assertEquals( 0,Game.squCnt );
		assertEquals( 1,Game.actTm[0] );
		ph.frames( 60 );
		assertEquals( 2,Game.actKp[0] );
		ph.frames( 350 );
		assertEquals( 100,Game.totSco );
		assertTrue( Game.totWei < 100 );
		assertEquals( 1,Game.actId[0] );
	}

	@Test
	public void endAsksForOneAdAndDimsThePressedButton(){
		toEnd();
		ph.frames( 30 );
		assertEquals( 1,count( "ads: request " + Game.RCMD_APPC ) );
		// Index 3 is the red given to glColor4f, so 0.5 after the touch is the pressed button
		// drawn dimmed.
		assertEquals( 1.0f,ph.gs.at( Game.TEX_RPLY )[3],0.0f );
		assertEquals( 0.8f,scoreX(),1e-5f );
		ph.touch( 113,367 );
		assertEquals( 0.5f,ph.gs.at( Game.TEX_RPLY )[3],0.0f );
		assertEquals( 1.0f,ph.gs.at( Game.TEX_TITL )[3],0.0f );
		ph.frames( 25 );
		assertEquals( Game.SCN_GAME,Game.gScn );
	}

	@Test
	public void pauseMutesAndHoldsTheGameAndResumeRestoresIt() throws Exception {
		toGame();
		// The MediaPlayer is a private field of SndBgm, reached through reflection to read its
		// volume.
		Field f = SndBgm.class.getDeclaredField( "mBgm" );
		f.setAccessible( true );
		ShadowMediaPlayer mp = shadowOf( (MediaPlayer)f.get( Game.mBgm[0] ) );
		assertEquals( 0.8f,mp.getLeftVolume(),0.0f );
		int fd = Game.food.flg0;
		// While paused the volume is 0 and food.flg0 does not change; after resume it decreases by
		// 1 each frame, 10 over 10 frames.
		ph.line( "pause" );
		ph.frames( 10 );
		assertEquals( 0.0f,mp.getLeftVolume(),0.0f );
		assertEquals( fd,Game.food.flg0 );
		ph.line( "resume" );
		ph.frames( 10 );
		assertEquals( 0.8f,mp.getLeftVolume(),0.0f );
		assertEquals( fd-10,Game.food.flg0 );
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseLocaleUsesItsScoreLayout(){
		assertTrue( Game.gLoc );
		toEnd();
		assertEquals( 0.3f,scoreX(),1e-5f );
	}
}
