/*
 * Draws everything for the game with fixed-function OpenGL ES 1.0 from a few static direct
 * buffers: a unit quad for images and gradients, a 24-vertex box, and scratch buffers for colours
 * and line ends. loadImg turns a drawable resource into a texture and records its GL name and
 * unscaled pixel size with TexMgr. drawImgOfs reads that size back so an image keeps its pixel
 * proportions. Each draw method starts with place, which pushes the model-view matrix, and ends by
 * popping it, so calls can be made in any order without leaking transforms. colV and linV are
 * rewritten by every call that uses them.
 */
package jp.beltalio.Diet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== 描画関数クラス (OpenGL-ES 1.0)
//======================================================================
public class Draw {
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	// 240 pixels of an image make one world unit at scale 1.
	public static final float PIX = 240.0f;

	/**
	 * A square one unit a side centred on the origin, in strip order bottom-left, bottom-right,
	 * top-left, top-right; drawImgOfs and drawGraVerRect scale it to the size they need.
	 */
	private static final FloatBuffer rctV = fBuf( new float[]{ -0.5f,-0.5f,0,  0.5f,-0.5f,0,  -0.5f,0.5f,0,  0.5f,0.5f,0 } );
	/**
	 * t is 1 on the bottom corners because GLUtils uploads the bitmap's top row at t 0, so this
	 * keeps images upright.
	 */
	private static final FloatBuffer rctT = fBuf( new float[]{ 0,1,  1,1,  0,0,  1,0 } );
	/**
	 * Four RGBA colours, one per rctV corner, refilled by every drawGraVerRect call.
	 */
	private static final FloatBuffer colV = fBuf( new float[16] );
	/**
	 * Two xyz line ends, overwritten by every drawLine call.
	 */
	private static final FloatBuffer linV = fBuf( new float[6] );
	/**
	 * Six faces of four vertices each: 72 floats of xyz, 72 of the face normal repeated, and 48 of
	 * st.
	 */
	private static final FloatBuffer boxV = fBuf( new float[72] );
	private static final FloatBuffer boxN = fBuf( new float[72] );
	private static final FloatBuffer boxT = fBuf( new float[48] );

	//--------------- 箱の頂点 (面ごとに4頂点のストリップ)
	static{
		// Paired by index, s and t give the corners (-1,-1), (1,-1), (-1,1), (1,1), the same strip
		// order as rctV.
		float[] s = { -1,1,-1,1 }, t = { -1,-1,1,1 };
		for( int f=0;f<6;f++ ){
			// Face normal n, and the two axes u and v across the face.
			float[] n = new float[3];
			// Face f lies on axis f/2, on the positive side for even f: f 0 is +x, 1 is -x, 2 is
			// +y, and so on up to 5, which is -z.
			n[f/2] = (f%2 == 0) ? 1.0f : -1.0f;
			float[] u = { n[2],n[0],n[1] }, v = { n[1],n[2],n[0] };
			for( int i=0;i<4;i++ ){
				for( int k=0;k<3;k++ ){
					// For f 0, n is (1,0,0), u is (0,1,0) and v is (0,0,1), giving (1,-1,-1),
					// (1,1,-1), (1,-1,1), (1,1,1); every coordinate is ±1, so the box is 2 units
					// across before drawBox scales it by half-sizes.
					boxV.put( n[k]+s[i]*u[k]+t[i]*v[k] );
					boxN.put( n[k] );
				}
				// s and t are mapped from -1..1 to 0..1, with t flipped as in rctV.
				boxT.put( (s[i]+1.0f)/2.0f );
				boxT.put( (1.0f-t[i])/2.0f );
			}
		}
		// The puts leave each position at the end; it is rewound because the GL pointer calls read
		// from the buffer's current position.
		boxV.position( 0 );
		boxN.position( 0 );
		boxT.position( 0 );
	}

	/**
	 * GL reads these arrays outside the Java heap, so the buffer is direct, in the device's native
	 * byte order, and rewound to 0 after filling.
	 */
	private static FloatBuffer fBuf( float[] a ){
		FloatBuffer b = ByteBuffer.allocateDirect( a.length*4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		b.put( a ).position( 0 );
		return b;
	}

	//------------------------------
	//--- 画像読込み
	//------------------------------
	public static int loadImg( GL10 gl,Resources r,int id ){
		// With inScaled false the bitmap keeps its file's pixel size on every screen density,
		// which the PIX rule relies on.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource( r,id,opt );
		int[] tex = new int[1];
		gl.glGenTextures( 1,tex,0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D,tex[0] );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE );
		// GL ES 1.0 takes power-of-two textures only; the size kept is the image's own.
		Bitmap pot = Bitmap.createScaledBitmap( bmp,pow2( bmp.getWidth() ),pow2( bmp.getHeight() ),true );
		// Only level 0 is uploaded, with no mipmaps, which the GL_LINEAR min filter does not need.
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D,0,pot,0 );
		// TexMgr keeps the unscaled size, not the power-of-two size; since the bitmap is stretched
		// rather than padded, texture coordinates 0..1 still cover the whole image.
		TexMgr.addTexID( tex[0],id );
		TexMgr.addTexSize( tex[0],bmp.getWidth(),bmp.getHeight() );
		// createScaledBitmap returns the source itself when its size is already a power of two,
		// for example 256×512, so pot is recycled only when it is a separate bitmap.
		if( pot != bmp ) pot.recycle();
		bmp.recycle();
		return tex[0];
	}

	/**
	 * Gives the smallest power of two that is not below n: 240 gives 256 and 720 gives 1024; 0 or
	 * a negative n gives 1.
	 */
	private static int pow2( int n ){
		int p = 1;
		while( p < n ) p <<= 1;
		return p;
	}

	//------------------------------
	//--- 配置 (行列を保存して移動, 回転は1.0fで1回転・y・x・zの順, 拡大, オフセット)
	//------------------------------
	private static void place( GL10 gl,float x,float y,float z,float xofs,float yofs,float zofs,float xrot,float yrot,float zrot,float scal ){
		// The push here is matched by a glPopMatrix in every caller. Rotations are in turns, so
		// 0.25 is 90 degrees.
		gl.glPushMatrix();
		gl.glTranslatef( x,y,z );
		gl.glRotatef( yrot*360.0f,0.0f,1.0f,0.0f );
		gl.glRotatef( xrot*360.0f,1.0f,0.0f,0.0f );
		gl.glRotatef( zrot*360.0f,0.0f,0.0f,1.0f );
		gl.glScalef( scal,scal,scal );
		// The offset is applied after rotation and scaling, so the image turns around (x,y,z)
		// rather than its own centre; for example, yofs 0.5 at scal 2 puts the centre 1 unit from
		// the pivot, along the rotated y axis.
		gl.glTranslatef( xofs,yofs,zofs );
	}

	//------------------------------
	//--- 画像描画
	//------------------------------
	public static void drawImg( GL10 gl,int texn,float x,float y,float z,float xrot,float yrot,float zrot,float scal,float r,float g,float b,float a ){
		drawImgOfs( gl,texn,x,y,z,0.0f,0.0f,xrot,yrot,zrot,scal,r,g,b,a );
	}

	//------------------------------
	//--- 画像描画 (回転中心からのオフセット付き)
	//------------------------------
	public static void drawImgOfs( GL10 gl,int texn,float x,float y,float z,float xofs,float yofs,float xrot,float yrot,float zrot,float scal,float r,float g,float b,float a ){
		// texn is a slot in Game.mTex, not a GL texture name.
		int tex = Game.mTex[texn];
		place( gl,x,y,z,xofs,yofs,0.0f,xrot,yrot,zrot,scal );
		// A 240×120 pixel image becomes 1 × 0.5 units at scal 1, before scal multiplies it.
		gl.glScalef( TexMgr.getTexWidth( tex )/PIX,TexMgr.getTexHeight( tex )/PIX,1.0f );
		// Texturing is enabled only for this draw and disabled again before returning, so
		// untextured draws such as drawGraVerRect and drawLine are not affected.
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glBindTexture( GL10.GL_TEXTURE_2D,tex );
		// The colour multiplies the texture under the default modulate mode, so a below 1 makes
		// the image translucent and r,g,b tint it.
		gl.glColor4f( r,g,b,a );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glVertexPointer( 3,GL10.GL_FLOAT,0,rctV );
		gl.glTexCoordPointer( 2,GL10.GL_FLOAT,0,rctT );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP,0,4 );
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glDisable( GL10.GL_TEXTURE_2D );
		gl.glPopMatrix();
	}

	//------------------------------
	//--- 箱描画 (サイズは半分の長さ, オフセットは関節から)
	//------------------------------
	public static void drawBox( GL10 gl,int texn,float x,float y,float z,float xsiz,float ysiz,float zsiz,float xofs,float yofs,float zofs,float xrot,float yrot,float zrot,float scal,float r,float g,float b,float a ){
		place( gl,x,y,z,xofs,yofs,zofs,xrot,yrot,zrot,scal );
		// The box vertices are at ±1, so xsiz 0.5 gives a box 1 unit wide.
		gl.glScalef( xsiz,ysiz,zsiz );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glBindTexture( GL10.GL_TEXTURE_2D,Game.mTex[texn] );
		gl.glColor4f( r,g,b,a );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_NORMAL_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glVertexPointer( 3,GL10.GL_FLOAT,0,boxV );
		gl.glNormalPointer( GL10.GL_FLOAT,0,boxN );
		gl.glTexCoordPointer( 2,GL10.GL_FLOAT,0,boxT );
		// Each face is its own four-vertex strip; one strip across all 24 vertices would join
		// neighbouring faces with stray triangles.
		for( int f=0;f<6;f++ ){
			gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP,f*4,4 );
		}
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDisableClientState( GL10.GL_NORMAL_ARRAY );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glDisable( GL10.GL_TEXTURE_2D );
		gl.glPopMatrix();
	}

	//------------------------------
	//--- 縦グラデーション矩形 (r1g1b1:上, r2g2b2:下)
	//------------------------------
	public static void drawGraVerRect( GL10 gl,float x,float y,float z,float w,float h,float r1,float g1,float b1,float r2,float g2,float b2,float a ){
		// The first two vertices are the bottom ones.
		for( int i=0;i<4;i++ ){
			// rctV's first two vertices have y -0.5, so they take the bottom colour r2,g2,b2.
			colV.put( i < 2 ? r2 : r1 ).put( i < 2 ? g2 : g1 ).put( i < 2 ? b2 : b1 ).put( a );
		}
		colV.position( 0 );
		// With no rotation and scale 1, place only pushes the matrix and moves to (x,y,z); w and h
		// are then full width and height, so 2 by 3 covers the whole view.
		place( gl,x,y,z,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,1.0f );
		gl.glScalef( w,h,1.0f );
		// No texture is enabled, so each corner shows its own colour, smoothly blended between the
		// top and bottom pairs.
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
		gl.glVertexPointer( 3,GL10.GL_FLOAT,0,rctV );
		gl.glColorPointer( 4,GL10.GL_FLOAT,0,colV );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP,0,4 );
		gl.glDisableClientState( GL10.GL_COLOR_ARRAY );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glPopMatrix();
	}

	//------------------------------
	//--- 線描画
	//------------------------------
	public static void drawLine( GL10 gl,float x1,float y1,float z1,float x2,float y2,float z2,float wid,float r,float g,float b,float a ){
		// The ends are used in whatever model-view is current, because this method does not call
		// place and pushes no matrix.
		linV.put( x1 ).put( y1 ).put( z1 ).put( x2 ).put( y2 ).put( z2 ).position( 0 );
		gl.glLineWidth( wid );
		gl.glColor4f( r,g,b,a );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glVertexPointer( 3,GL10.GL_FLOAT,0,linV );
		gl.glDrawArrays( GL10.GL_LINES,0,2 );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
	}

	//------------------------------
	//--- ライト (0,0,0で影の黒)
	//------------------------------
	public static void ena3DLight( GL10 gl,float r,float g,float b ){
		gl.glEnable( GL10.GL_LIGHTING );
		gl.glEnable( GL10.GL_LIGHT0 );
		gl.glEnable( GL10.GL_COLOR_MATERIAL );
		gl.glEnable( GL10.GL_NORMALIZE );
		// Global ambient is zero, so the only ambient light is light 0's, at 40% of its colour;
		// r,g,b of 0,0,0 therefore leaves lit faces black. GL_COLOR_MATERIAL lets glColor4f set
		// the material, and GL_NORMALIZE rescales normals that drawBox's uneven glScalef would
		// stretch.
		gl.glLightModelfv( GL10.GL_LIGHT_MODEL_AMBIENT,new float[]{ 0.0f,0.0f,0.0f,1.0f },0 );
		gl.glLightfv( GL10.GL_LIGHT0,GL10.GL_AMBIENT,new float[]{ r*0.4f,g*0.4f,b*0.4f,1.0f },0 );
		gl.glLightfv( GL10.GL_LIGHT0,GL10.GL_DIFFUSE,new float[]{ r,g,b,1.0f },0 );
		// w is 0, so this is a directional light falling from (0.5,1,1): above, to the right and
		// in front.
		gl.glLightfv( GL10.GL_LIGHT0,GL10.GL_POSITION,new float[]{ 0.5f,1.0f,1.0f,0.0f },0 );
	}

	/**
	 * Undoes ena3DLight, so later flat draws are not lit.
	 */
	public static void dis3DLight( GL10 gl ){
		gl.glDisable( GL10.GL_NORMALIZE );
		gl.glDisable( GL10.GL_COLOR_MATERIAL );
		gl.glDisable( GL10.GL_LIGHT0 );
		gl.glDisable( GL10.GL_LIGHTING );
	}

	//------------------------------
	//--- ブレンド (1:加算, 0:半透明)
	//------------------------------
	public static void setBlend( GL10 gl,int mode ){
		// Mode 1 adds the source times its alpha to what is already drawn, which brightens; any
		// other value gives ordinary alpha blending. GL_BLEND itself is not enabled here.
		if( mode == 1 ){
			gl.glBlendFunc( GL10.GL_SRC_ALPHA,GL10.GL_ONE );
		}
		else{
			gl.glBlendFunc( GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA );
		}
	}
};
