/*
 * Adds buttons that appear beneath RecyclerView rows when a row is swiped left, and passes taps on
 * those buttons to their listeners. The constructor installs a touch listener and attaches an
 * ItemTouchHelper that uses this class as its callback. During a left swipe, onChildDraw asks the
 * subclass for a row's buttons once, caches them by adapter position, limits how far the row
 * slides to the buttons' total width, and paints them underneath. onSwiped turns the cached list
 * into the active buttons. Touches in the swiped row's vertical band go to a gesture detector, and
 * its single-tap handler hit-tests each button's last drawn rectangle.
 */
package io.syvorix.safe360_2.analytics.tag

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleAdapter
import io.syvorix.safe360_2.util2.DimensionUtils
import io.syvorix.safe360_2.util2.FontLoader
import io.syvorix.safe360_2.analytics.Logger

/**
 * Drag flags are 0 and swipe flags are LEFT, so only left swipes are handled, and onMove never
 * reorders rows.
 */
abstract class SwipeHelper @SuppressLint("ClickableViewAccessibility") constructor(
    context: Context?,
    private val recyclerView: RecyclerView?
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT),
    SwipeContract {
    /**
     * -1 means no row is swiped. onSwiped sets it, and so does a negative adapter position in
     * onChildDraw; a touch outside the swiped row resets it to -1.
     */
    private var swipedPos = -1
    /**
     * Starts at 0.5. onSwiped sets it to half the buttons' total width: 2 buttons at 300 px give
     * 300.
     */
    private var swipeThreshold = 0.5f
    private var swipeState =
        SwipeState.NORMAL
    private var buttons: MutableList<UnderlayButton> =
        ArrayList()
    private lateinit var gestureDetector: GestureDetector
    private val gestureListener: SwipeHelper.SwipeGestureListener =
        SwipeHelper.SwipeGestureListener(this)
    private val onTouchListener: SwipeHelper.SwipeTouchListener =
        SwipeHelper.SwipeTouchListener(this)
    /**
     * Buttons cached by adapter position while a row is being dragged. Entries are dropped when a
     * row returns to dX 0, on onSwiped and on setState.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>>

    /**
     * 100 dp passed through DimensionUtils.dpToPx. This is the width each button adds to a row's
     * slide distance.
     */
    private val BUTTON_WIDTH = DimensionUtils.dpToPx(100f, context).toInt()

    private fun attachSwipe() {
        val itemTouchHelper = ItemTouchHelper(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    )

    interface UnderlayButtonClickListener {
        fun onClick(pos: Int)
    }

    private fun invalidateState() {
        buttonsBuffer.clear()
        currentActionState = 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Logger.logDebug(this.javaClass.simpleName, "onSwiped()")
        val pos = viewHolder.adapterPosition
        swipedPos = pos
        // If the swiped row has cached buttons, they become the list that taps are tested against.
        // Otherwise the current list is emptied, so stale buttons cannot fire.
        if (buttonsBuffer.containsKey(swipedPos)) buttons = buttonsBuffer[swipedPos]!! else buttons.clear()
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * buttons.size * BUTTON_WIDTH
    }

    private var currentActionState = 0

    /** The people list's name for getCurrentActionState: 1 while a row's buttons are out. */
    fun getSwipeState(): Int = getCurrentActionState()

    fun getCurrentActionState() : Int {
        return if (recyclerView == null) {
            currentActionState
        } else {
            // Returns 1 only while the swiped position still has cached buttons.
            if (buttonsBuffer.containsKey(swipedPos)) 1 else 0
        }
    }

    private var prevItemX = 0f
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // Rows of this type are not drawn here and super is not called, so they are never shifted.
        if(viewHolder is PeopleAdapter.ViewHolderUserItemAdd)
            return
        if(swipeState == SwipeState.LOCKED) {
            // Passing dX 0 keeps the row drawn in place, and no buttons are painted.
            super.onChildDraw(canvas, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive)
            return
        }
        val pos = viewHolder.adapterPosition
        var newDX = dX
        val itemView = viewHolder.itemView
        // Is 1 whenever the offset changed since the previous frame, which means the row is
        // moving.
        currentActionState = if (dX > prevItemX || dX < prevItemX) 1 else 0
        // A holder with no adapter position is recorded as swiped and skipped without drawing.
        if (pos < 0) {
            swipedPos = pos
            return
        }
        // A row back at rest loses its cached buttons, so the next swipe builds them again.
        if (dX == 0f) buttonsBuffer.remove(pos)
        prevItemX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                var buffer: MutableList<UnderlayButton> = ArrayList()
                if (!buttonsBuffer.containsKey(pos)) {
                    instantiateUnderlayButton(viewHolder, buffer)
                    buttonsBuffer[pos] = buffer
                } else {
                    buffer = buttonsBuffer[pos]!!
                }
                // Scale the swipe so the row slides by the total width of its buttons
                newDX = dX * buffer.size * BUTTON_WIDTH / itemView.width
                // The rescaled offset limits the slide. For example, dX -540 on a 1080 px row with
                // 2 buttons of 300 px gives -300, and a full swipe of -1080 gives -600.
                drawButtons(canvas, itemView, buffer, pos, newDX)
            }
        }
        // super translates the itemView by the rescaled offset and not by the raw dX.
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            newDX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        Logger.logDebug(
            this.javaClass.simpleName, "getSwipeThreshold()")
        return swipeThreshold
    }

    override fun setState(swipeState: SwipeState) {
        invalidateState()
        this@SwipeHelper.swipeState = swipeState
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        // Raises the highest fling speed ItemTouchHelper takes into account to five times the
        // default.
        return defaultValue * 5
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // Lowers the minimum fling speed that completes a swipe to a tenth of the default.
        return defaultValue * 0.1f
    }

    private fun drawButtons(
        c: Canvas, itemView: View,
        buffer: MutableList<UnderlayButton>,
        pos: Int,
        dX: Float
    ) {
        // Buttons are laid out right to left from the RecyclerView's right edge. Each gets an
        // equal share of the offset, so dX -300 with 2 buttons gives 150 px each.
        var right = recyclerView!!.width.toFloat()
        val buttonWidthWithoutPadding = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - buttonWidthWithoutPadding
            // Each rectangle reaches an extra 25 dp to the left. The next button is painted after
            // it, so that button covers the overlap.
            button.draw(
                itemView.context,
                c,
                RectF(left - DimensionUtils.dpToPx(25f, itemView.context), itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                pos
            )
            right = left
        }
    }

    private class SwipeGestureListener(private val helper: SwipeHelper) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The first button whose stored rectangle contains the tap handles it. The tap is
            // always consumed.
            for (button in helper.buttons) if (button.handleTap(e.x, e.y)) break
            return true
        }
    }

    /**
     * draw records the rectangle and row position it used, so handleTap can test taps against what
     * is on screen and report that position.
     */
    class UnderlayButton(
        private val text: String,
        private val width: Int,
        private val color: Int,
        private val clickListener: UnderlayButtonClickListener
    ) {
        private var index = 0
        private var rect: RectF? = null

        /**
         * Returns false until draw has run at least once.
         */
        fun handleTap(x: Float, y: Float): Boolean {
            Logger.logInfo(UnderlayButton::class.java.simpleName, "OnCliCK: $x y: $y")
            if (rect != null) {
                if (rect!!.contains(x, y)) {
                    clickListener.onClick(index)
                    return true
                }
            }
            return false
        }

        fun draw(context: Context, canvas: Canvas, rct: RectF, pos: Int) {
            val p = TextPaint()
            val textSize = DimensionUtils.dpToPx(17f, context)
            p.color = color
            canvas.drawRect(rct, p)
            p.color = Color.WHITE
            p.textSize = textSize
            p.typeface = FontLoader.getAvenirLightFont(context)
            val r = Rect()
            val cHeight = rct.height()
            val cWidth = rct.width()
            p.textAlign = Paint.Align.LEFT
            p.getTextBounds(text, 0, text.length, r)
            // Centres the text. In a 300 px wide rectangle with text 100 px wide and bounds left
            // 2, x is 150 − 50 − 2 = 98.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom
            canvas.drawText(text, rct.left + x, rct.top + y, p)
            rect = rct
            index = pos
        }

    }

    private class SwipeTouchListener(private val helper: SwipeHelper) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // With no swiped row, touches pass through untouched.
            if (helper.swipedPos < 0) return false
            val point = Point(event.rawX.toInt(), event.rawY.toInt())
            val swipedViewHolder: RecyclerView.ViewHolder? =
                helper.recyclerView!!.findViewHolderForAdapterPosition(helper.swipedPos)
            if (swipedViewHolder != null) {
                val swipedItem = swipedViewHolder.itemView
                val rect = Rect()
                swipedItem.getGlobalVisibleRect(rect)
                // Compares raw screen coordinates with the row's global visible rectangle, and
                // checks only the vertical band.
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                    // A touch outside the swiped row resets the swiped position
                    if (rect.top < point.y && rect.bottom > point.y) helper.gestureDetector.onTouchEvent(
                        event
                    ) else {
                        helper.swipedPos = -1
                    }
                }
            }
            // Always returns false, so the RecyclerView and ItemTouchHelper still receive every
            // event.
            return false
        }
    }

    /**
     * The gesture detector must exist before the touch listener can forward events to it.
     * recyclerView must be non-null here, or !! throws.
     */
    init {
        gestureDetector = GestureDetector(context, gestureListener)
        recyclerView!!.setOnTouchListener(onTouchListener)
        buttonsBuffer = LinkedHashMap()
        attachSwipe()
    }
}
