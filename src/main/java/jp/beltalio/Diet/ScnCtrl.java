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
		// Values of gScn other than 0 to 3 select no scene and do nothing.
		switch( gScn ){
		case 0:
			titl.init();
			break;
		case 1:
			manu.init();
			break;
		case 2:
			game.init();
			break;
		case 3:
			end.init();
			break;
		}
	}
	//------------------------------
	//--- シーン移動
	//------------------------------
	public void setScene( int scn ){
		// Repeated requests for the same target are ignored, so the BGM stop and fade-out are not
		// restarted.
		if( nScn != scn ){
			nScn = scn;
			func.stopBgmAll();
			fade.setFade( 1,0.05f );
		}
	}
	//------------------------------
	//--- シーン処理
	//------------------------------
	public void procScene(){
		// Switches only after the fade sprite reaches full alpha and a target is pending (nScn -1
		// means none). The new scene initialises while the screen is covered, then fades back in.
		if( spr[120].alph == 1.0f && nScn != -1 ){
			oScn = gScn;
			gScn = nScn;
			nScn = -1;
			initScene();
			fade.setFade( 0,0.05f );
		}
		
		switch( gScn ){
		case 0:
			titl.proc();
			break;
		case 1:
			manu.proc();
			break;
		case 2:
			game.proc();
			break;
		case 3:
			end.proc();
			break;
		}
	}
	//------------------------------
	//--- シーン描画
	//------------------------------
	public void drawScene( GL10 gl ){
		switch( gScn ){
		case 0:
			titl.draw( gl );
			break;
		case 1:
			manu.draw( gl );
			break;
		case 2:
			game.draw( gl );
			break;
		case 3:
			end.draw( gl );
			break;
		}
	}
	//------------------------------
	//--- シーンタッチ処理
	//------------------------------
	public void tchSttScene( float x,float y ){
		switch( gScn ){
		case 0:
			titl.tchStt( x,y );
			break;
		case 1:
			manu.tchStt( x,y );
			break;
		case 2:
			game.tchStt( x,y );
			break;
		case 3:
			end.tchStt( x,y );
			break;
		}
	}
};
