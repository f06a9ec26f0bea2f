/*
 * Keeps the current scene in gScn and sends init, per-frame processing, drawing and touch to the
 * matching scene object. A change asked for with setScene takes effect only inside procScene once
 * the fade-out is complete, so the old scene keeps running and drawing during the fade.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== シーン制御クラス
//======================================================================
public class ScnCtrl extends Game{
	//----------------------------------------------------------------------
	//----------------------------- イベント
	//----------------------------------------------------------------------
	//------------------------------
	//--- シーン初期化
	//------------------------------
	public void initScene(){
		switch( gScn ){
		case SCN_TITL:
			titl.init();
			break;
		case SCN_MANU:
			manu.init();
			break;
		case SCN_GAME:
			game.init();
			break;
		case SCN_END:
			end.init();
			break;
		}
	}
	//------------------------------
	//--- シーン移動
	//------------------------------
	public void setScene( int scn ){
		// A repeated request for the scene already pending is ignored, so repeated touches do not
		// restart the fade.
		if( nScn != scn ){
			nScn = scn;
			func.stopBgmAll();
			fade.setFade( BLACK_OUT,0.05f );
		}
	}
	//------------------------------
	//--- シーン処理
	//------------------------------
	public void procScene(){
		// An nScn of -1 means no change is pending. The swap waits until the fade sprite's alpha
		// equals exactly 1.0, records the old scene in oScn and initialises the new one before
		// fading back in.
		if( spr[FADE_SPR].alph == 1.0f && nScn != -1 ){
			oScn = gScn;
			gScn = nScn;
			nScn = -1;
			initScene();
			fade.setFade( BLACK_IN,0.05f );
		}
		
		switch( gScn ){
		case SCN_TITL:
			titl.proc();
			break;
		case SCN_MANU:
			manu.proc();
			break;
		case SCN_GAME:
			game.proc();
			break;
		case SCN_END:
			end.proc();
			break;
		}
	}
	//------------------------------
	//--- シーン描画
	//------------------------------
	public void drawScene( GL10 gl ){
		switch( gScn ){
		case SCN_TITL:
			titl.draw( gl );
			break;
		case SCN_MANU:
			manu.draw( gl );
			break;
		case SCN_GAME:
			game.draw( gl );
			break;
		case SCN_END:
			end.draw( gl );
			break;
		}
	}
	//------------------------------
	//--- シーンタッチ処理
	//------------------------------
	public void tchSttScene( float x,float y ){
		switch( gScn ){
		case SCN_TITL:
			titl.tchStt( x,y );
			break;
		case SCN_MANU:
			manu.tchStt( x,y );
			break;
		case SCN_GAME:
			game.tchStt( x,y );
			break;
		case SCN_END:
			end.tchStt( x,y );
			break;
		}
	}
};
