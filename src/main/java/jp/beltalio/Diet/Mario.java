/*
 * Builds and draws one jointed figure from a block of Game.PCNT consecutive sprites in the shared
 * Game.spr array, with figure num owning the slots that start at num*PCNT. initMario fills each
 * slot from one row of a parameter table. drawMario first corrects the waist height through
 * adjFootBase, then draws the parts in a fixed order, giving each limb chain its own push/pop pair
 * so that matrix changes made in one group never reach the next.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== マリオクラス
//======================================================================
public class Mario{
	//------------------------------
	//--- マリオの初期化
	//------------------------------
	public void initMario( int num,int mode,float[][] sph ){
		int ady;
		
		// Figure 1 starts right after figure 0's last slot, so figures never share parts.
		ady = num * Game.PCNT;
		
		// sph needs at least PCNT rows of at least 10 values: position, offset and size as x,y,z
		// triples, then the texture number, which is truncated to int.
		for( int i=0;i<Game.PCNT;i++ ){
			Game.spr[ady+i] = new Sprite();
			Game.spr[ady+i].mode	= mode;
			Game.spr[ady+i].type	= 1;
			Game.spr[ady+i].xpos	= sph[i][0];
			Game.spr[ady+i].ypos	= sph[i][1];
			Game.spr[ady+i].zpos	= sph[i][2];
			Game.spr[ady+i].xofs	= sph[i][3];
			Game.spr[ady+i].yofs	= sph[i][4];
			Game.spr[ady+i].zofs	= sph[i][5];
			Game.spr[ady+i].xsiz	= sph[i][6];
			Game.spr[ady+i].ysiz	= sph[i][7];
			Game.spr[ady+i].zsiz	= sph[i][8];
			Game.spr[ady+i].texn	= (int)sph[i][9];
		}
	}
	//------------------------------
	//--- 足元のベース調整
	//------------------------------
	public void adjFootBase( int num ){
		float mfoy,mfty;
		int ady;
		
		ady = num * Game.PCNT;
		
		// Skipped while the waist's fjmp is non-zero. Otherwise the lower of the two foot heights
		// (slots 14 and 18) is compared with the waist's ybas, and the waist moves by half the
		// gap: with ybas -2.0 and the lowest foot at -1.6, ypos drops by 0.2.
		if( Game.spr[ady+0].fjmp == 0 ){
			mfoy = Game.spr[ady+0].ybas;
			mfty = Game.spr[ady+14].ytmt;
			if( mfty > Game.spr[ady+18].ytmt ){
				mfty = Game.spr[ady+18].ytmt;
			}
			
			if( mfty > mfoy ){
				Game.spr[ady+0].ypos = Game.spr[ady+0].ypos - (mfty-mfoy)/2.0f;
			}
			else{
				Game.spr[ady+0].ypos = Game.spr[ady+0].ypos + (mfoy-mfty)/2.0f;
			}
		}
	}
	//------------------------------
	//--- マリオの描画
	//------------------------------
	public void drawMario( GL10 gl,int num ){
		int ady;
		
		adjFootBase( num );
		
		ady = num * Game.PCNT;
		
		gl.glPushMatrix();
		Game.spr[ady+0].drawMx( gl );		//Waist
		//Left leg
		{
			gl.glPushMatrix();
			Game.spr[ady+12].drawMx( gl );	//L.Shin
			Game.spr[ady+13].drawMx( gl );	//R.Shin
			Game.spr[ady+14].drawMx( gl );	//Foot
			gl.glPopMatrix();
		}
		//Right leg
		{
			gl.glPushMatrix();
			Game.spr[ady+16].drawMx( gl );	//L.Shin
			Game.spr[ady+17].drawMx( gl );	//R.Shin
			Game.spr[ady+18].drawMx( gl );	//Foot
			gl.glPopMatrix();
		}
		Game.spr[ady+1].drawMx( gl );		//Body
		//Left arm
		{
			gl.glPushMatrix();
			Game.spr[ady+4].drawMx( gl );	//L.Uparm
			Game.spr[ady+5].drawMx( gl );	//R.Uparm
			Game.spr[ady+6].drawMx( gl );	//Hand
			gl.glPopMatrix();
		}
		//Right arm
		{
			gl.glPushMatrix();
			Game.spr[ady+8].drawMx( gl );	//L.Uparm
			Game.spr[ady+9].drawMx( gl );	//R.Uparm
			Game.spr[ady+10].drawMx( gl );	//Hand
			gl.glPopMatrix();
		}
		Game.spr[ady+20].drawMx( gl );		//Head
		Game.spr[ady+2].drawMx( gl );		//Face
		//Heat
		{
			gl.glPushMatrix();
			Game.spr[ady+21].drawMx( gl );	// 0
			gl.glPopMatrix();
		}
		{
			gl.glPushMatrix();
			Game.spr[ady+22].drawMx( gl );	// 1
			gl.glPopMatrix();
		}
		{
			gl.glPushMatrix();
			Game.spr[ady+23].drawMx( gl );	// 2
			gl.glPopMatrix();
		}
		{
			gl.glPushMatrix();
			Game.spr[ady+24].drawMx( gl );	// 3
			gl.glPopMatrix();
		}
		{
			gl.glPushMatrix();
			Game.spr[ady+25].drawMx( gl );	// 4
			gl.glPopMatrix();
		}
		// Balances the push made before the waist, so the caller's matrix comes back unchanged.
		gl.glPopMatrix();
	}
};
