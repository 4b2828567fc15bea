/*
 * ViewPager that can be locked against swiping and that passes each page's offset to a tab
 * transformer after every scroll step. setCanScroll switches both touch hooks on or off.
 * setPageTransformer stores the transformer that onPageScrolled applies to every child.
 */
package com.valredex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TabPageTransformer;

public class CustomViewPager extends ViewPager 
{

	public CustomViewPager(Context context) 
	{
		super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	
	private boolean canScroll = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		// When locked, returning false here and in onTouchEvent stops the pager from taking or
		// handling gestures, so touches stay with its children.
		if (canScroll)
		{
			return super.onInterceptTouchEvent(ev);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (canScroll)
		{
			return super.onTouchEvent(ev);
		}
		else
		{
			return false;
		}
	}

	public void setCanScroll(boolean canScroll)
	{
		this.canScroll = canScroll;
	}	

	private TabPageTransformer transformer;

	public void setPageTransformer(boolean reverseDrawingOrder, TabPageTransformer transformer)
	{
		this.transformer = transformer;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels)
	{
		super.onPageScrolled(position, offset, offsetPixels);
		// Each page gets its place relative to the current one, in page widths.
		if (transformer != null)
		{
			for (int i = 0; i < getChildCount(); i++)
			{
				View page = getChildAt(i);
				// The offset is the page's left edge minus the scroll, divided by the pager width.
				// For example, left 1080, scroll 540 and width 1080 give 0.5.
				transformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / getWidth());
			}
		}
	}
}
