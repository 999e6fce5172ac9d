/*
 * Keeps a list of explosion points, each drawing its chosen bitmap as a rectangle that shrinks
 * inward by 2 pixels per side on every paint call; move then drops points whose shrink has passed
 * half the bitmap width, so paint and move are meant to be called alternately each frame.
 */
package com.daldavel.duiduipeng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Vector;

/**
 * 爆炸效果类
 *
 */
public class Bomb {

	Bitmap[] bitmap;
	int width;
	int height;
	
	// int  第三个参数是当前爆炸的图片的索引值
	Vector<Point> vector = new Vector<Point>();
	public Bomb(Bitmap[] _bitmap, int w, int h){
		bitmap = _bitmap;
		width = w;
		height = h;
	}
	// 添加爆炸点
	public void add(int x, int y, int id){
		vector.addElement(new Point(x, y, id));
		
	}
	
	public void move(){
		for(int i =0;i<vector.size();i++){
			// Example: with a 40-pixel-wide bitmap, translating is 20 after ten paints, which
			// already gives a zero-width rectangle, and reaches 22 after eleven, when the point is
			// removed here.
			if(vector.get(i).translating > bitmap[vector.get(i).type].getWidth() / 2){
				vector.remove(i);
				// 删除后下一个元素移到当前位置
				i--;
			}
		}
	
		vector.trimToSize();
	}
	// 画出爆炸效果
	public void paint(Canvas canvas, Paint paint){
		canvas.save();
		canvas.clipRect(0, 0, width, height);
		for(int i = 0;i<vector.size();i++){	
			canvas.drawBitmap(bitmap[vector.get(i).type], null, 
			new Rect( 
					vector.get(i).x+vector.get(i).translating, 
				    vector.get(i).y+vector.get(i).translating, 
					vector.get(i).x+bitmap[vector.get(i).type].getWidth()-vector.get(i).translating,
					vector.get(i).y+bitmap[vector.get(i).type].getHeight()-vector.get(i).translating ),
			paint);
			vector.get(i).translating+=2;
		}
		canvas.restore();
	}
	
	// 坐标
	class Point {
	      int x ;
	      int y ;
	      int type;
	      int translating;
	      Point(int _x, int _y, int _id){
	    	  x = _x;
	    	  y = _y;
	    	  type = _id;
	      }
	      
	}
}
