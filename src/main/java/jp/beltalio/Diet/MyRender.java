/*
 * Handles the GLSurfaceView callbacks. onSurfaceCreated loads resources through Game.myResLoad,
 * and onSurfaceChanged picks a centred 2:3 viewport. onDrawFrame rebuilds the projection from
 * Game.viewRot on every frame, then renderMain clears the buffers and hands drawing to
 * Game.myDraw.
 */
package jp.beltalio.Diet;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== OpenGL-ES初期化クラス
//======================================================================
public class MyRender implements GLSurfaceView.Renderer{
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	private int mScrW,mScrH;		//スクリーンサイズ 
	private int mSofX,mSofY;		//ドロー位置
	
	//--------------------------------------------------
	//--- 実行部
	//--------------------------------------------------
	public void renderMain( GL10 gl ){
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearColor( 0.0f,0.0f,0.0f,1.0f );
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		
		//--------------- ゲーム処理
		Game.myDraw( gl,mScrW,mScrH,mSofX,mSofY );
		
		gl.glDisable(GL10.GL_BLEND);
	}
	//--------------------------------------------------
	//--- 描画関数
	//--------------------------------------------------
	public void onDrawFrame( GL10 gl ){
		gl.glViewport( mSofX,mSofY,mScrW,mScrH );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		gl.glFrustumf( -1.0f,1.0f,-1.5f,1.5f,3.0f,200.0f );
		gl.glTranslatef( 0.0f,0.0f,-3.5f );
		gl.glRotatef( Game.viewRot,0.0f,1.0f,0.0f );
		// Leaves the modelview matrix current, so the transforms made inside Game.myDraw never
		// touch the projection.
		gl.glMatrixMode( GL10.GL_MODELVIEW );

		renderMain( gl );
	}
	//--------------------------------------------------
	//--- サイズ変更
	//--------------------------------------------------
	public void onSurfaceChanged( GL10 gl,int w,int h ){
		mScrW = 0;
		mScrH = 0;
		// Width grows by 2 and height by 3 per step until either one reaches the surface size,
		// keeping the 2:3 ratio of the frustum. For example, 720x1280 stops at 720x1080, with
		// offsets 0 and 100.
		while( mScrW < w && mScrH < h ){
			mScrW += 2;
			mScrH += 2 * 1.5f;
		}
		mSofX = (w - mScrW) / 2;
		mSofY = (h - mScrH) / 2;
	}
	//--------------------------------------------------
	//--- OpenGL-ESの初期化
	//--------------------------------------------------
	public void onSurfaceCreated( GL10 gl,EGLConfig config ){
		//--------------- リソース読込み
		Game.myResLoad( gl );
	}
};
