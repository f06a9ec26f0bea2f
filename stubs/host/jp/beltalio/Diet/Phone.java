/*
 * Drives MainActivity under Robolectric in the phone's place. It calls the activity's renderer by
 * hand and plays scripted lines of frames, touches, squats, pause and resume, printing the game's
 * static figures after each line.
 */
package jp.beltalio.Diet;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

//======================================================================
//=== STAND-IN for the phone (the host). Under Robolectric it builds
//=== MainActivity, plays GLSurfaceView's thread with the GL stand-in
//=== (the renderer that MainActivity set, at the view's size), and plays
//=== the file named by -Dplay: lines "frames N", "touch X Y" (pixels),
//=== "squat", "pause", "resume". After each line it prints the figures.
//=== Without a file it plays "frames 60". Left out of the normal tests.
//======================================================================
@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static final long FRAME_MS = 16;

	public ActivityController<MainActivity> ctl;
	public MainActivity act;
	public GlStub gs = new GlStub();
	public GLSurfaceView.Renderer rnd;
	public Sensor acc;
	public SensorManager sm;

	//------------------------------
	//--- 起動 (onCreateから画面の最初の準備まで)
	//------------------------------
	public void start() throws Exception {
		// media an hour long: each time a looping track wraps, ShadowMediaPlayer doubles its pending messages
		ShadowMediaPlayer.setMediaInfoProvider( ds -> new ShadowMediaPlayer.MediaInfo( 3600000,0 ) );
		ctl = Robolectric.buildActivity( MainActivity.class ).create();
		act = ctl.get();
		sm = (SensorManager)act.getSystemService( android.content.Context.SENSOR_SERVICE );
		acc = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
		shadowOf( sm ).addSensor( acc );
		ctl.start().postCreate( null ).resume().visible();
		// MainActivity's content view; its renderer is GLSurfaceView's own field.
		GLSurfaceView sv = (GLSurfaceView)( (ViewGroup)act.findViewById( android.R.id.content ) ).getChildAt( 0 );
		Field f = GLSurfaceView.class.getDeclaredField( "mRenderer" );
		f.setAccessible( true );
		rnd = (GLSurfaceView.Renderer)f.get( sv );
		// A real GLSurfaceView calls its renderer on its own GL thread and passes the EGLConfig it
		// chose. Here the renderer runs on the test thread and gets a null config, so renderer
		// code that reads the config would behave differently.
		rnd.onSurfaceCreated( gs.gl,null );
		rnd.onSurfaceChanged( gs.gl,sv.getWidth(),sv.getHeight() );
	}
	//------------------------------
	//--- 1フレーム (GLスレッドの代わり, メインルーパーを1フレーム分進める)
	//------------------------------
	public void frames( int n ){
		for( int i=0;i<n;i++ ){
			// Each frame draws once and then advances the main looper by a fixed 16 ms, so
			// main-thread messages and GL drawing stay in lockstep instead of running
			// concurrently.
			rnd.onDrawFrame( gs.gl );
			ShadowLooper.idleMainLooper( FRAME_MS,java.util.concurrent.TimeUnit.MILLISECONDS );
		}
	}
	public void touch( float x,float y ){
		long t = SystemClock.uptimeMillis();
		act.dispatchTouchEvent( MotionEvent.obtain( t,t,MotionEvent.ACTION_DOWN,x,y,0 ) );
		frames( 1 );
		act.dispatchTouchEvent( MotionEvent.obtain( t,t+FRAME_MS,MotionEvent.ACTION_UP,x,y,0 ) );
	}
	public void accel( float y ){
		shadowOf( sm ).sendSensorEventToListeners( SensorEventBuilder.newBuilder().setSensor( acc )
			.setTimestamp( SystemClock.elapsedRealtimeNanos() ).setValues( new float[]{ 0.0f,y,0.0f } ).build() );
	}
	//--- しゃがんで(3 m/s2) 0.5秒後に立つ(15 m/s2)
	public void squat(){
		accel( 3.0f );
		frames( 32 );
		accel( 15.0f );
	}
	public String state(){
		return "scene " + Game.gScn + " score " + Game.totSco + " best " + Game.hiSco + " weight " + Game.totWei
			+ " squats " + Game.squCnt + " stock " + Game.stkCnt + " action " + Game.actId[0]
			+ " drawn " + gs.drawn() + " finishing " + act.isFinishing();
	}
	//------------------------------
	//--- 1行実行
	//------------------------------
	public void line( String ln ){
		String[] w = ln.trim().split( "\\s+" );
		switch( w[0] ){
		case "frames": frames( Integer.parseInt( w[1] ) ); break;
		case "touch":  touch( Float.parseFloat( w[1] ),Float.parseFloat( w[2] ) ); break;
		case "squat":  squat(); break;
		case "pause":  ctl.pause(); break;
		case "resume": ctl.resume(); break;
		default: System.out.println( "? " + ln ); return;
		}
		System.out.println( ln.trim() + " -> " + state() );
	}

	@Test
	public void play() throws Exception {
		String file = System.getProperty( "play","" );
		List<String> lns = file.isEmpty() ? Arrays.asList( "frames 60" ) : Files.readAllLines( Paths.get( file ) );
		start();
		System.out.println( "start -> " + state() );
		for( String ln : lns ){
			if( !ln.trim().isEmpty() && !ln.trim().startsWith( "#" ) ) line( ln );
		}
	}
}
