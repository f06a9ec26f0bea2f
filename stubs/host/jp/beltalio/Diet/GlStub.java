/*
 * Unlike real OpenGL ES, nothing is rasterised: glClear only empties the draw log, and
 * glDrawArrays only logs textured draws.
 */
package jp.beltalio.Diet;

import android.opengl.Matrix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

//======================================================================
//=== STAND-IN for the OpenGL ES renderer (no device here).
//=== A Proxy for GL10 and GL11 that keeps real model-view and projection
//=== stacks, answers glGetFloatv(GL_MODELVIEW_MATRIX) from them, hands
//=== out texture names and records which mTex slots each frame (from glClear) drew,
//=== with the world x and y and the red of each draw. It draws no pixels.
//======================================================================
public class GlStub implements InvocationHandler {
	public final GL10 gl = (GL10)Proxy.newProxyInstance( GL10.class.getClassLoader(),new Class<?>[]{ GL11.class },this );
	// One entry a textured draw: { mTex slot, x, y of the model-view's origin, red of glColor4f }.
	public final List<float[]> draws = new ArrayList<>();

	private final List<float[]> mv = new ArrayList<>(), pj = new ArrayList<>();
	private List<float[]> cur = mv;
	private int texNm, bound;
	private float red;
	private boolean tex2d;

	public GlStub(){
		mv.add( idt() );
		pj.add( idt() );
	}
	private static float[] idt(){
		float[] m = new float[16];
		Matrix.setIdentityM( m,0 );
		return m;
	}
	private float[] top(){
		return cur.get( cur.size()-1 );
	}
	private void mul( float[] b ){
		float[] r = new float[16];
		Matrix.multiplyMM( r,0,top(),0,b,0 );
		cur.set( cur.size()-1,r );
	}
	//--- 今のフレームで描いたスロット
	public TreeSet<Integer> drawn(){
		TreeSet<Integer> s = new TreeSet<>();
		for( float[] d : draws ) s.add( (int)d[0] );
		return s;
	}
	//--- スロットの最初の描画位置 (なければnull)
	public float[] at( int slot ){
		for( float[] d : draws ) if( (int)d[0] == slot ) return d;
		return null;
	}

	public Object invoke( Object p,Method m,Object[] a ){
		float[] t = idt();
		switch( m.getName() ){
		case "glClear": draws.clear(); break;
		case "glMatrixMode": cur = ( (Integer)a[0] == GL10.GL_PROJECTION ) ? pj : mv; break;
		case "glLoadIdentity": cur.set( cur.size()-1,idt() ); break;
		case "glPushMatrix": cur.add( top().clone() ); break;
		case "glPopMatrix": cur.remove( cur.size()-1 ); break;
		case "glTranslatef": Matrix.translateM( t,0,(Float)a[0],(Float)a[1],(Float)a[2] ); mul( t ); break;
		case "glScalef": Matrix.scaleM( t,0,(Float)a[0],(Float)a[1],(Float)a[2] ); mul( t ); break;
		case "glRotatef": Matrix.rotateM( t,0,(Float)a[0],(Float)a[1],(Float)a[2],(Float)a[3] ); mul( t ); break;
		case "glFrustumf": Matrix.frustumM( t,0,(Float)a[0],(Float)a[1],(Float)a[2],(Float)a[3],(Float)a[4],(Float)a[5] ); mul( t ); break;
		case "glGetFloatv": System.arraycopy( ( (Integer)a[0] == GL11.GL_PROJECTION_MATRIX ) ? pj.get( pj.size()-1 ) : mv.get( mv.size()-1 ),0,(float[])a[1],(Integer)a[2],16 ); break;
		case "glGenTextures": for( int i=0;i<(Integer)a[0];i++ ) ((int[])a[1])[(Integer)a[2]+i] = ++texNm; break;
		case "glColor4f": red = (Float)a[0]; break;
		case "glBindTexture": bound = (Integer)a[1]; break;
		case "glEnable": if( (Integer)a[0] == GL10.GL_TEXTURE_2D ) tex2d = true; break;
		case "glDisable": if( (Integer)a[0] == GL10.GL_TEXTURE_2D ) tex2d = false; break;
		case "glDrawArrays":
			if( tex2d ){
				for( int i=0;i<Game.TEX_MAX;i++ ){
					if( Game.mTex[i] == bound ){
						draws.add( new float[]{ i,top()[12],top()[13],red } );
						break;
					}
				}
			}
			break;
		}
		Class<?> r = m.getReturnType();
		// Every other call does nothing and returns false, 0 or null, so glGetError always gives 0
		// and glIsEnabled false, where real GL reports its state.
		return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf( 0 ) : null;
	}
}
