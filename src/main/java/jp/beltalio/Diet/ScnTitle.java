/*
 * Shows the title screen: a gradient background, the title image and five buttons stacked
 * downward. tchStt hit-tests a touch in world units against the same rectangles that draw uses. A
 * hit plays the touch sound and either starts a scene change through scn or leaves a command in
 * rCmd for MainActivity to carry out.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== タイトルクラス
//======================================================================
public class ScnTitle extends Game{
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	public static final float BTN_SCL = 0.8f;	//ボタンの拡大率
	public static final float BTN_Y   = 0.1f;	//最初のボタンのy
	public static final float BTN_DY  = 0.32f;	//ボタンの間隔

	//------------------------------------------------------------
	//--- 初期化
	//------------------------------------------------------------
	public void init(){
		// The title keeps no state of its own.
	}
	//------------------------------
	//--- 処理
	//------------------------------
	public void proc(){
	}
	//------------------------------
	//--- 描画
	//------------------------------
	public void draw( GL10 gl ){
		//--------------- 背景
		Draw.drawGraVerRect( gl,0.0f,0.0f,ZP,2.0f,3.0f,1.0f,0.8f,0.5f,1.0f,0.5f,0.2f,1.0f );
		//--------------- タイトル
		Draw.drawImg( gl,STT_TITL,0.0f,0.85f,ZP,0.0f,0.0f,0.0f,1.0f,1.0f,1.0f,1.0f,1.0f );
		//--------------- ボタン (START, RANK, MANU, RCMD, ERX)
		for( int i=0;i<5;i++ ){
			// Button i is at y 0.1 - 0.32i: 0.1, -0.22, -0.54, -0.86 and -1.18. The slots
			// BTN_START to BTN_START+4 must be consecutive, in the order the switch in tchStt
			// expects.
			Draw.drawImg( gl,BTN_START+i,0.0f,BTN_Y-BTN_DY*i,ZP,0.0f,0.0f,0.0f,BTN_SCL,1.0f,1.0f,1.0f,1.0f );
		}
	}
	//------------------------------
	//--- タッチ判定処理
	//------------------------------
	public void tchStt( float x,float y ){
		for( int i=0;i<5;i++ ){
			// The hit area is the drawn button: its pixel size at BTN_SCL.
			float w = TexMgr.getTexWidth( mTex[BTN_START+i] )/Draw.PIX*BTN_SCL/2.0f;
			float h = TexMgr.getTexHeight( mTex[BTN_START+i] )/Draw.PIX*BTN_SCL/2.0f;
			float by = BTN_Y-BTN_DY*i;
			// The loop does not stop after a hit, so each button whose rectangle holds the point
			// acts.
			if( x > -w && x < w && y > by-h && y < by+h ){
				mSe[SE_TOUCH].play();
				switch( BTN_START+i ){
				case BTN_START:
					scn.setScene( SCN_GAME );
					break;
				case BTN_RANK:
					rCmd = RCMD_RANK;
					break;
				case BTN_MANU:
					scn.setScene( SCN_MANU );
					break;
				case BTN_RCMD:
					rCmd = RCMD_FEAT;
					break;
				case BTN_ERX:
					rCmd = RCMD_ERX;
					break;
				}
			}
		}
	}
};
