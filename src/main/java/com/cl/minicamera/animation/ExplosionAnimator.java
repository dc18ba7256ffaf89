/*
 * Plays a dissolve effect on a view. It snapshots the view into a bitmap, splits it into 12-pixel
 * cells grouped in bands of six rows, then hides the real view and animates progress from 0 to 1
 * over 2000 ms. On each draw the bitmap is clipped above a line that climbs from bottom to top,
 * and cells just below that line are drawn as drifting, fading circles in their sampled color.
 */
package com.cl.minicamera.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.cl.minicamera.widget.AnimView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ExplosionAnimator extends BaseAnimator{

	private Bitmap mBitmap;
	private View mTargetView;
	private Canvas mCanvas = new Canvas();
	private AnimView mAnimView;
	private final long DURATION = 2000;
	private final int PART_SIZE = 12;

	private HashMap<Integer, ArrayList<ExplosionPart>> mPartMap;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect mGlobalBound;
	private final int LEVEL = 6;

	public ExplosionAnimator(View target){
			mTargetView = target;
			generateBitmap(mTargetView);
			setFloatValues(0.0f, 1.0f);
			setDuration(DURATION);
			setInterpolator(new LinearInterpolator());
	}

	private void generateBitmap(View target){
		// Uses the measured size, so the view must already be measured; a zero width or height
		// makes createBitmap throw.
		mBitmap = Bitmap.createBitmap(target.getMeasuredWidth(), target.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		mCanvas.setBitmap(mBitmap);
		target.draw(mCanvas);
		mCanvas.setBitmap(null);
		generateParts(mBitmap);
	}

	private void generateParts(Bitmap bitmap){
		mPartMap = new HashMap<>();
		mGlobalBound = new Rect(mTargetView.getLeft(), mTargetView.getTop(), mTargetView.getRight(), mTargetView.getBottom());
		final int bmpW = bitmap.getWidth();
		final int bmpH = bitmap.getHeight();
		ArrayList<ExplosionPart> allParts = null;

		// Integer division drops leftover pixels: a 400-pixel-high view gives 33 rows, so the
		// bottom 4 pixels get no parts and rows 30 to 32 form band 5.
		int rowNum = bmpH / PART_SIZE;
		int columnNum = bmpW / PART_SIZE;
		for(int i = 0; i < rowNum; i++){
			// each level of 6 rows gets its own list of parts under its key
			if(i % LEVEL == 0){
				allParts = new ArrayList<ExplosionPart>();
				mPartMap.put(i / LEVEL, allParts);
			}
			for(int j = 0; j < columnNum; j++){
				allParts.add(new ExplosionPart(i , j, mGlobalBound, bitmap));
			}
		}
	}

	@Override
	public void start(){
		mAnimView = new AnimView(mTargetView.getContext());
		mAnimView.cloneView(mTargetView);
		mAnimView.setAnimator(this);
		mTargetView.setVisibility(View.GONE);
		super.start();
		mAnimView.invalidate();
	}

	public void draw(Canvas canvas){
		// Once the animation has ended or been cancelled, the overlay is removed from its parent
		// and the field is cleared instead of drawing.
		if(!isStarted()){
			ViewGroup vGroup = (ViewGroup) mAnimView.getParent();
			vGroup.removeView(mAnimView);
			mAnimView = null;
			return;	
		}

		final float progress = (Float) getAnimatedValue();
        Rect BitmapRect = new Rect(mGlobalBound);
		// The edge moves linearly from the view's bottom to its top. At progress 0.25, a view from
		// 0 to 400 is cut at 300.
		BitmapRect.bottom = mGlobalBound.top + (int) (mGlobalBound.height() * (1 - progress));
        float top = BitmapRect.bottom;//Bitmap消失的分界线
        // At progress 0.25 the band below the cut is 2*6*12*0.25 = 36 pixels deep.
        final float gradientLength = 2.0f * LEVEL * PART_SIZE * progress;//渐变区范围
        float bottom = BitmapRect.bottom + gradientLength;//渐变部分的下限

        canvas.save();
        canvas.drawBitmap(mBitmap, new Rect(0, 0, BitmapRect.width(), BitmapRect.height()), BitmapRect, mBmpPaint);
        //计算渐变区范围
        final int startLevel = ((BitmapRect.bottom - mGlobalBound.top) / PART_SIZE) / LEVEL - 1;
        // For a cut at 300 in a view starting at 0: 300/12 = 25 rows, 25/6 = 4, minus 1 gives band
        // 3, so bands 3 and 4 are scanned. Near the top this yields band -1, which has no list and
        // is skipped by the null check.
        final int endLevel = startLevel + 2;
        for(int i = startLevel; i < endLevel; i++){
        	ArrayList<ExplosionPart> parts = mPartMap.get(i);
        	if(parts != null){
        		for(ExplosionPart part : parts){
        			if((part.cy > top) && (part.cy < bottom)){
        				part.draw(canvas, top, gradientLength);
        			}
        		}
        	}
        }
        canvas.restore();

        mAnimView.invalidate();

	}

	public class ExplosionPart{
		public float cx, cy;
		public int color;
		public Rect bound;
		public int row, column;
		private Random random = new Random();

		public ExplosionPart(int row, int column, Rect viewBound, Bitmap bitmap){
			this.row = row;
			this.column = column;
			bound = viewBound;
			cx = bound.left + column * PART_SIZE;
			cy = bound.top + row * PART_SIZE;
			color = bitmap.getPixel((int)cx - viewBound.left, (int)cy - viewBound.top);
		}

		public void draw(Canvas canvas, float top, float gradientLength){
			// nextInt(720) times a factor from -0.1 to 0.9 shifts the cell by about -72 to 648
			// pixels per frame, and the shift stays in cy, so a cell soon leaves the band it is
			// tested against.
			cy += random.nextInt(LEVEL*PART_SIZE*10)*(random.nextFloat() - 0.1f);//继续y轴增大方向移动位移
			// For a cell 144 pixels below the cut with a 36-pixel band, percent = 144/(576+36) ≈
			// 0.235, which gives an alpha of about 225; nextInt(2) makes the radius either 12 or
			// 12 minus that percent.
			float percent = (cy - top) / (LEVEL*PART_SIZE*8 + gradientLength);
			float radius = PART_SIZE - random.nextInt(2) * percent;//大小变化
			mPaint.setColor(color);
			mPaint.setAlpha((int) (255 * (1 - percent / 2)));//渐变
			canvas.drawCircle(cx, cy, radius, mPaint);
		}
	}

}
