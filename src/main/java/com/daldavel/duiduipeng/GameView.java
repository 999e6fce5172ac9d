/*
 * Runs an Android match-three board in which body holds block numbers 1 to 8 (0 is empty),
 * tempMove holds a slide code for each cell's animation, and clear marks the cells to remove.
 * run() calls logic() and then redraws. logic() steps through the isClear, isDown, isExchange and
 * isReExchange phases, and each phase lasts moveFrameMax ticks. A tap or D-pad step next to a
 * selected cell swaps the two blocks through setExchange and doExchange. checkClear then removes
 * runs of three and scores them, doDown refills the gaps, and a swap that clears nothing is played
 * back. Input is dropped while any phase runs.
 */
package com.daldavel.duiduipeng;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.daldavel.duiduipeng.sound.AssetsSound;

import java.util.Random;

/**
 * 游戏逻辑处理与绘制的视图
 */
public class GameView extends View implements Runnable {
	/**
	 * Indexed as body[x][y], with x the column below BODY_W and y the row below BODY_H; pixel
	 * positions are the indices times caseWidth, offset by beginDrawX and beginDrawY.
	 */
	int[][] body; // 存放方块编号 1-8，0 为空
	/**
	 * Codes follow a numeric keypad around the cell: 2 means the block slides in from above, 4
	 * from the left, 6 from the right and 8 from below, the corner digits mean diagonals, and 0
	 * means it is drawn at rest.
	 */
	int[][] tempMove;// 存放具体的方向，用于移动和偏移
	int[][] clear; // 存储当前连续的样式，
	static final int ST_PLAYING = 2; // 游戏中的状态
	static int gameState = ST_PLAYING; // 默认进入游戏中状态
	Random random;
	static int BODY_W = 8; // 一行的个数
	/**
	 * Raised to 11 by the constructor on screens taller than 500 pixels; because it is static,
	 * every GameView sees the new value.
	 */
	static int BODY_H = 9; // 一列的个数
	public static int SCREEN_W = 320; // 宽
	public static  int SCREEN_H = 480;// 高
	private int delay = 50; // 时间间隔50毫秒
	Paint paint = new Paint(); // 设置画笔
	final int caseWidth = 40; // 小格子的宽高
	public static int gameScore  = 0; // 得分
	int selectedX;
	int selectedY;
	int iDisScore; // 显示的分数。
	boolean isSelected; // 是否被选中。
	boolean isExchange; // 是否交换
	boolean isReExchange; // 是否交换重新
	boolean isDown; // 是否向下
	boolean isClear; // 是否删除

	/**
	 * Multiplied by moveFrameMax this gives 40, one caseWidth, so each slide covers exactly one
	 * cell.
	 */
	final int moveSpeed = 10; //移动速度。
	int moveFrame; // 每一帧的变化10，支持 0-4
	final int clearFrameMax = 4;  //清理的时候的最大帧数
	final int moveFrameMax = 4; // 移动时的最大帧数。
	int clearFrame; //当累积超过规定的次数的时候调用clear
	final int cursorW = 36; // 选中光标的宽度
	final int clearW = 30; //clear图片的宽度

	int currentX = -1; //当前x的小方块的位置
	int currentY = -1; //当前y的小方块的位置
	int beginDrawX; // 开始画的X的位置。
	int beginDrawY; // 开始画的y的位置。
	final int blockCount = 8;  //方块图片的数量
	int scoreSpace; // 分数数字开始绘制的x位置。
	private Bitmap[] block = new Bitmap[blockCount];
	private Bitmap cursor1; // 选中小方块
	private Bitmap cursor2; //没有选中的就是这个了。
	private Bitmap imgNum01; //得分的分数
	private Bitmap imgScore; //分数标题图片
	private Bitmap bg; //main上的背景
	private Bitmap bmButtom;
	private Bitmap bmTop;
	/**
	 * Raised once per checkClear call that removes anything, so chained clears keep counting; it
	 * is reset to 0 when a swap clears nothing.
	 */
	public static int continuous = 0; // 默认是没有连对
	public static int tempScore = 0; // 一场的消除分数
	Bomb bomb; // 更新爆炸特效
	Context context;

	/*构造方法*/
	public GameView(Context con ,int w,int h) {
		super(con);
		context = con;
		this.setFocusable(true);

		random = new Random();

		body = new int[BODY_W][BODY_H];
		tempMove = new int[BODY_W][BODY_H];
		clear = new int[BODY_W][BODY_H];
		// Starts in the falling phase on an all-zero board, so each doDown call drops one new
		// block into every column until the board is full.
		isDown = true;

		paint.setColor(Color.GRAY);
		paint.setTextSize(22);
		SCREEN_W = w;
		SCREEN_H = h;
		if(SCREEN_H>500)
		{
			BODY_H = 11;
			body = new int[BODY_W][BODY_H];
			tempMove = new int[BODY_W][BODY_H];
			clear = new int[BODY_W][BODY_H];
		}
		// Centres the board; for example 320x480 with 9 rows gives beginDrawX (320-320)>>1 = 0 and
		// beginDrawY (480-360)>>1 = 60.
		beginDrawX = (SCREEN_W - BODY_W * caseWidth) >> 1;
		beginDrawY = (SCREEN_H - BODY_H * caseWidth) >> 1;

		loadFP();
		// Bomb gets the block bitmaps, and checkClear passes each cell's body value minus one as
		// the image index.
		bomb = new Bomb(block, SCREEN_W, SCREEN_H);
	}

	public Bitmap createImage(Drawable tile, int w, int h) {
		// Stretches the Drawable to w by h and renders it into a new ARGB_8888 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		tile.setBounds(0, 0, w, h);
		tile.draw(canvas);
		return bitmap;
	}

	/*装载图片*/
	public void loadFP() {
		Resources r = this.getResources();
		bg = BitmapFactory.decodeResource(r, R.drawable.bg);
		bmTop = BitmapFactory.decodeResource(r, R.drawable.top);
		bmButtom = BitmapFactory.decodeResource(r, R.drawable.buttom);
		// Tall screens get the _h images to fit the 11-row board, so SCREEN_H must be set before
		// loadFP runs.
		if(SCREEN_H>500)
		{
		      bg = BitmapFactory.decodeResource(r, R.drawable.bg_h);
		      bmTop = BitmapFactory.decodeResource(r, R.drawable.top_h);
		      bmButtom = BitmapFactory.decodeResource(r, R.drawable.buttom_h);		
		}
		cursor1 = BitmapFactory.decodeResource(r, R.drawable.cursor1);
		cursor2 = BitmapFactory.decodeResource(r, R.drawable.cursor2);
		imgNum01 = BitmapFactory.decodeResource(r, R.drawable.num01);
		imgScore = BitmapFactory.decodeResource(r, R.drawable.imgscore);
		// Score digits are drawn starting right after the title image.
		scoreSpace = imgScore.getWidth();
		block[0] = BitmapFactory.decodeResource(r, R.drawable.star0);
		block[1] = BitmapFactory.decodeResource(r, R.drawable.star1);
		block[2] = BitmapFactory.decodeResource(r, R.drawable.star2);
		block[3] = BitmapFactory.decodeResource(r, R.drawable.star3);
		block[4] = BitmapFactory.decodeResource(r, R.drawable.star4);
		block[5] = BitmapFactory.decodeResource(r, R.drawable.star5);
		block[6] = BitmapFactory.decodeResource(r, R.drawable.star6);
		block[7] = BitmapFactory.decodeResource(r, R.drawable.star7);
	}

	/*设置进入那个游戏画面的时候*/
	public void toState(int state) {
		gameState = state;
	}

	/*处理游戏逻辑*/
	public void logic() {
		bomb.move();
		if (iDisScore < gameScore) {
			// Closes half the gap plus one each tick and never overshoots; for example, showing 0
			// with a score of 30 steps through 16, 24, 28 and 30.
			iDisScore += (gameScore - iDisScore) / 2 + 1;
		}
		// 清楚消除图片完了后，显示移动位置，进而更新body数组
		if (isClear) {
			clearFrame++;
			// Once the explosion has lasted clearFrameMax ticks, the first doDown call starts the
			// falling phase.
			if (clearFrame >= clearFrameMax) {
				clearFrame = 0;
				isClear = false;
				isDown = doDown();
			}
		}

		if (isDown || isExchange || isReExchange) {
			moveFrame++;
		}

		// 是否更新下降的数组
		if (isDown) {
			// Each call closes at most one gap per column, so the phase repeats until no cell is
			// empty; checkClear then looks for runs made by the new blocks, which can chain
			// another clear.
			if (moveFrame >= moveFrameMax) {
				moveFrame = 0;
				isDown = doDown();
				if (!isDown) {
					isClear = checkClear();
				}

			}
		}

		// 是否交换
		if (isExchange) {
			if (moveFrame >= moveFrameMax) {
				moveFrame = 0;
				isExchange = false;
				// The swap has finished sliding, so every block is set to rest before matches are
				// checked.
				tempMove = new int[BODY_W][BODY_H];
				isClear = checkClear();

				// 不消除的话，要还原回去
				if (!isClear) {
					setContinuous(0);
					isReExchange = true;// 交换
					// currentX/Y and selectedX/Y are unchanged, so this swaps the same two cells
					// back with the reversed slide codes.
					doExchange();
				}
			}
		}

		// 交换回来了
		if (isReExchange) {
			if (moveFrame >= moveFrameMax) {
				// 更新成数组不动
				tempMove = new int[BODY_W][BODY_H];
				moveFrame = 0;
				isReExchange = false;
			}
		}
	}

	/* 游戏中状态 */
	@Override
	protected void onDraw(Canvas canvas) {
		switch (gameState) {

		case ST_PLAYING:
			paintPlaying(canvas);
			break;
		}
	}

	/*开始画背景等*/
	private void paintPlaying(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.clipRect(0, 0, SCREEN_W, SCREEN_H);

		canvas.drawBitmap(bmTop, 0, 0, paint);
		canvas.drawBitmap(bmButtom, 0, SCREEN_H - bmButtom.getHeight(), paint);
		canvas.drawBitmap(bg, beginDrawX, beginDrawY, paint);
		final int s = caseWidth; // 小格子的宽高
		// A sliding block is drawn at its source neighbour's position, moved toward its own cell
		// by moveFrame*moveSpeed pixels; for example, code 2 at row 0 starts at y = -40, and
		// paintBlock's clip hides the part above the board.
		for (int i = 0; i < tempMove.length; i++) {
			for (int j = 0; j < tempMove[i].length; j++) {
				switch (tempMove[i][j]) {
				default:
					if (clear[i][j] == 0) {
						paintBlock(canvas, body[i][j], s * i, s * j);
					}// else 在爆炸效果中画下
					break;

				case 1:
					paintBlock(canvas, body[i][j], s * (i - 1) + moveFrame * moveSpeed,
							s * (j - 1) + moveFrame * moveSpeed);
					break;
				case 2:
					paintBlock(canvas, body[i][j], s * i, s * (j - 1)
							+ moveFrame * moveSpeed);
					break;
				case 3:
					paintBlock(canvas, body[i][j], s * (i + 1) - moveFrame * moveSpeed, s * (j - 1)+ moveFrame * moveSpeed);
					break;
				case 4:
					paintBlock(canvas, body[i][j], s * (i - 1) + moveFrame * moveSpeed,
							s * j);
					break;
				case 6:
					paintBlock(canvas, body[i][j], s * (i + 1) - moveFrame * moveSpeed,
							s * j);
					break;
				case 7:
					paintBlock(canvas, body[i][j], s * (i - 1) + moveFrame * moveSpeed,
							s * (j + 1) - moveFrame * moveSpeed);
					break;
				case 8:
					paintBlock(canvas, body[i][j], s * i, s * (j + 1) - moveFrame * moveSpeed);
					break;
				case 9:
					paintBlock(canvas, body[i][j], s * (i + 1) - moveFrame * moveSpeed, s * (j + 1) - moveFrame * moveSpeed);
					break;
				}
			}
		}

		canvas.drawBitmap(imgScore, 0, 20, paint);
		// The score digits are drawn 18 pixels wide and 30 tall, level with the title at y 20.
		paintNumber(canvas, iDisScore, scoreSpace, 20, 18, 30);
		// At the starting position of -1, -1 the cursor is drawn one cell above and to the left of
		// the board.
		canvas.drawBitmap(isSelected ? cursor1 : cursor2, beginDrawX +
				currentX
		* caseWidth, beginDrawY + currentY * caseWidth, paint);

		// 爆炸动画
		bomb.paint(canvas, paint);
	}

	/*空位上方的方块下移一格，顶部补随机方块；有空位时返回true*/
	private boolean doDown() {
		boolean isFull = false;
		for (int i = 0; i < body.length; i++) {
			// Scans each column from the bottom. At the first empty cell, every block above it
			// moves down one, the top cell gets a new random block, and those cells get code 2 so
			// they animate falling; the cells below keep code 0.
			for (int j = body[i].length - 1; j >= 0; j--) {
				tempMove[i][j] = 0;
				if (body[i][j] == 0) {
					isFull = true;
					for (int k = j; k >= 0; k--) {
						tempMove[i][k] = 2; // 下移。
						if (k == 0) {
							// nextInt() % 8 lies in -7..7, so abs plus one gives 1..8; for
							// example, -13 gives -5 and then 6.
							body[i][k] = Math.abs(random.nextInt() % blockCount) + 1;// 随机加1
						} else {
							body[i][k] = body[i][k - 1];
						}
					}
					break;
				}
			}
		}
		// True when any column had a gap, which keeps the falling phase running.
		return isFull;
	}

	/* 交换 */
	private void doExchange() {
		// 当前x在左
		if (currentX - selectedX == -1) {
			// 当前y在上
			if (currentY - selectedY == -1) // 1
			{
				// Each cell gets the code of the neighbour its new block comes from. Here current
				// is up-left of selected, so current's block arrives from the down-right (9) and
				// selected's from the up-left (1).
				tempMove[currentX][currentY] = 9;
				tempMove[selectedX][selectedY] = 1;
			} else if (currentY - selectedY == 0) // 2
			{
				tempMove[currentX][currentY] = 6;
				tempMove[selectedX][selectedY] = 4;
			} else if (currentY - selectedY == 1) // 3
			{
				// 当前y在下
				tempMove[currentX][currentY] = 3;
				tempMove[selectedX][selectedY] = 7;
			}
		}
		// x相同
		else if (currentX - selectedX == 0) {
			if (currentY - selectedY == -1) // 1 上
			{
				tempMove[currentX][currentY] = 8; // 当前
				tempMove[selectedX][selectedY] = 2; // 选定
			} else if (currentY - selectedY == 1) // 3 下
			{
				tempMove[currentX][currentY] = 2; // 当前
				tempMove[selectedX][selectedY] = 8; // 选定
			}
		}
		// 当前x在右
		else if (currentX - selectedX == 1) {
			if (currentY - selectedY == -1) // 1
			{
				tempMove[currentX][currentY] = 7;
				tempMove[selectedX][selectedY] = 3;
			} else if (currentY - selectedY == 0) // 2
			{
				tempMove[currentX][currentY] = 4;
				tempMove[selectedX][selectedY] = 6;
			} else if (currentY - selectedY == 1) // 3
			{
				tempMove[currentX][currentY] = 1;
				tempMove[selectedX][selectedY] = 9;
			}
		}
		// 交换
		int temp = body[selectedX][selectedY];
		// The codes are already set, so paintPlaying draws each swapped block sliding out of its
		// old cell.
		body[selectedX][selectedY] = body[currentX][currentY];
		body[currentX][currentY] = temp;
	}

	/*检查是否有3个式同样的，如果有则加分*/
	private boolean checkClear() {
		boolean clearBlock = false;
		boolean clear3=true; // 本次是否还没有计入连对
		for (int i = 0; i < body.length; i++) {
			for (int j = 0; j < body[i].length; j++) {
				// Marks a cell and its neighbours one row above and below in the same column;
				// longer runs are covered by overlapping triples, so a run of four marks four
				// cells.
				if (j > 0 && j < body[i].length - 1 && body[i][j] == body[i][j - 1] && body[i][j] == body[i][j + 1]) {
					clear[i][j] = clear[i][j - 1] = clear[i][j + 1] = 1;
				}
				// The same test along a row, using columns i-1 to i+1.
				if (i > 0 && i < body.length - 1 && body[i][j] == body[i - 1][j] && body[i][j] == body[i + 1][j]) {
					clear[i + 1][j] = clear[i - 1][j] = clear[i][j] = 1;
				}
			}
		}
		// 判断是否有消除的图标，
		for (int i = 0; i < BODY_W; i++) {
			for (int j = 0; j < BODY_H; j++) {
				if (clear[i][j] == 1) {
					clearBlock = true;
					bomb.add(beginDrawX + i * caseWidth, beginDrawY + j
							* caseWidth, body[i][j] - 1);
					clear[i][j] = body[i][j] = 0;
					gameScore += 10;
					tempScore += 10;
					// Happens once per call, not once per run, and the sound plays only when
					// StartActivity.isSound is set.
					if (clear3) // 1个以上则连对
					{
						setContinuous(getContinuous() + 1);
						clear3=false;
						// 播放声音：
						if(StartActivity.isSound){
						 AssetsSound gameSound = new
						 AssetsSound("floop.mp3",context);
						 gameSound.play();
						}
					}
				}
			}
		}
		return clearBlock;
	}

	/*绘制单个块*/
	private void paintBlock(Canvas canvas, int blockNumber, int x, int y) {
		final int index = blockNumber - 1;
		// An empty cell (value 0) gives index -1 and is skipped.
		if (index >= 0 && index < block.length) {
			canvas.save();
			// Clipping to the board hides blocks that slide in from outside the grid.
			canvas.clipRect(beginDrawX, beginDrawY, beginDrawX + BODY_W
					* caseWidth, beginDrawY + BODY_H * caseWidth);
			canvas.drawBitmap(block[index], beginDrawX + x, beginDrawY + y,
					paint);
			canvas.restore();
		}
	}

	/*使用点击屏幕的事件，先点击一个在点击一个就可以完成交换*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Input is ignored while anything clears, slides or falls.
			if (isClear || isDown || isExchange || isReExchange || moveFrame != 0) {
				return super.onTouchEvent(event);
			}

			if (event.getX() > beginDrawX
					&& event.getX() < beginDrawX + BODY_W * caseWidth
					&& event.getY() > beginDrawY
					&& event.getY() < beginDrawY + BODY_H * caseWidth) {
				// 如果可操作
				if (isSelected) {
					// Only the direction from the selected cell matters: a tap anywhere down-right
					// of it moves one step down-right and swaps, and tapping the selected cell
					// itself deselects it.
					int tempX = (int) ((event.getX() - beginDrawX) / caseWidth);
					int tempY = (int) ((event.getY() - beginDrawY) / caseWidth);

					if (tempX > selectedX) {
						// 右
						if (tempY > selectedY) {
							// 下
							moveRightDown();
						} else if (tempY == selectedY) {
							moveRight();
						} else if (tempY < selectedY) {
							moveRightUp();
						}
					} else if (tempX == selectedX) {
						// 中
						if (tempY > selectedY) {
							moveDown();
						} else if (tempY == selectedY) {
							// 取消
							isSelected=false;
							
						} else if (tempY < selectedY) {
							moveUp();
						}
					} else if (tempX < selectedX) {
						// 左
						if (tempY > selectedY) {
							// 下
							moveLeftDown();
						} else if (tempY == selectedY) {
							moveLeft();
						} else if (tempY < selectedY) {
							moveLeftUp();
						}
					}

				} else {
					isSelected = true;
					// The first tap selects the cell under the finger; for example, x = beginDrawX
					// + 95 gives column 2.
					currentX = (int) ((event.getX() - beginDrawX) / caseWidth);
					currentY = (int) ((event.getY() - beginDrawY) / caseWidth);
					selectedX = currentX;
					selectedY = currentY;
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/* 按键处理：方向键移动光标，中键选中或取消选中 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (isClear || isDown || isExchange || isReExchange || moveFrame != 0) {
			return super.onKeyDown(keyCode, msg);
		}

		// The D-pad arrows move the cursor and swap when a cell is selected; the centre key
		// toggles selection at the cursor.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			moveUp();
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			moveDown();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			moveLeft();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			moveRight();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (isDown || isExchange || isReExchange) {
				return super.onKeyDown(keyCode, msg);
			}

			if (isSelected) {
				isSelected = false;
			} else {
				// The cursor starts off the board, where there is no block to select.
				isSelected = currentX >= 0 && currentY >= 0;
			}
			selectedX = currentX;
			selectedY = currentY;
			break;
		default:
			if (isExchange || isReExchange) {
				return super.onKeyDown(keyCode, msg);
			}
			break;
		}

		return super.onKeyDown(keyCode, msg);
	}
	/**
	 * 设置交换
	 */
	public void setExchange() {
		// Without a selection nothing is swapped, so the cursor moves alone; after a swap the
		// selection is dropped.
		if (isSelected) {
			isExchange = true;
			isSelected = false;
			doExchange();
		}
	}
	
	
	/**
	 * 右下
	 */
	private void moveRightDown(){
		// A step off the edge first drops the selection, so the cursor wraps to the far side
		// without swapping; for example, currentX 7 on the 8-wide board wraps to 0.
		if (currentX==BODY_W-1||currentY==BODY_H-1)
		{
			isSelected=false;
		}
		currentX = (++currentX) % BODY_W;
		currentY = (++currentY) % BODY_H;
		setExchange();
	}
	
	/**
	 * 左下
	 */
	private void moveLeftDown(){
		
		if (currentX==0||currentY==BODY_H-1)
		{
			isSelected=false;
		}
		// Adding BODY_W before % keeps the result non-negative: from 0, (-1 + 8) % 8 = 7.
		currentX = (--currentX + BODY_W) % BODY_W;
		currentY = (++currentY) % BODY_H;
		setExchange();
	}
	
	/**
	 * 右上
	 */
	private void moveRightUp(){
		if (currentY==0||currentX==BODY_W-1)
		{
			isSelected=false;
		}
		currentX = (++currentX) % BODY_W;
		currentY = (--currentY + BODY_H) % BODY_H;
		setExchange();
	}

	/**
	 * 左上
	 */
	private void moveLeftUp(){
		if (currentX==0||currentY==0)
		{
			isSelected=false;
		}
		currentX = (--currentX + BODY_W) % BODY_W;
		currentY = (--currentY + BODY_H) % BODY_H;
		setExchange();
	}
	
	
	/**
	 * 上
	 */	
	private void moveUp(){
		if (currentY==0)
		{
			isSelected=false;
		}
		// From the starting row -1 this gives (-2 + 9) % 9 = 7 on the 9-row board.
		currentY = (--currentY + BODY_H) % BODY_H;
		setExchange();
	}
	
	/**
	 * 下
	 */
	private void moveDown(){
		if (currentY==BODY_H-1)
		{
			isSelected=false;
		}
		currentY = (++currentY) % BODY_H;
		setExchange();
	}
	
	/**
	 * 左
	 */
	private void moveLeft(){
		if (currentX==0)
		{
			isSelected=false;
		}
		currentX = (--currentX + BODY_W) % BODY_W;
		setExchange();
	}
	
	/**
	 * 右
	 */
	private void moveRight(){
		if (currentX==BODY_W-1)
		{
			isSelected=false;
		}
		currentX = (++currentX) % BODY_W;
		setExchange();
	}

	/*绘制得分*/
	private void paintNumber(Canvas canvas, int num, final int startX,
			final int startY, int numW, final int numH) {
		int index = 0;
		// The sign is dropped. Each digit gets a numW-wide clipped slot, and imgNum01 is shifted
		// left by the digit times numW; for example, digit 5 in slot 2 draws the strip at startX -
		// 54, so its sixth cell lands at startX + 36.
		String tmpStr = Math.abs(num) + "";
		for (int i = 0; i < tmpStr.length(); i++) {
			index = Integer.parseInt(tmpStr.charAt(i) + "");
			canvas.save();
			canvas.clipRect(startX + i * numW, startY, startX + (i + 1) * numW,
					startY + numH);
			canvas.drawBitmap(imgNum01, startX + (i - index) * numW, startY,
					paint);
			canvas.restore();
		}

	}

	@Override
	public void run() {
		// Once posted, it reposts itself every delay ms, about 20 ticks per second, and logic runs
		// before invalidate so each frame shows the updated state.
		logic();
		invalidate();
		this.postDelayed(this, delay);
	}

	/*显示短提示*/
	public void showToast(String text)
	{
		Toast.makeText(context,text,Toast.LENGTH_SHORT ).show();
	}
	public static void setContinuous(int continuous) {
		// Static, so the combo count is shared with other classes and across GameView instances.
		GameView.continuous = continuous;
	}
	public static int getContinuous() {
		return continuous;
	}

}
