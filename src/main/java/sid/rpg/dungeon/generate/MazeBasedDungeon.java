package sid.rpg.dungeon.generate;

import java.awt.Rectangle;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import rlforj.math.Permutation;
import rlforj.math.Point2I;
import rlforj.util.Directions;

import sid.rpg.dungeon.Dungeon;
import sid.rpg.dungeon.RectangularRoom;
import sid.rpg.dungeon.Room;
import sid.rpg.random.GameRandom;

/**
 * A dungeon generator generating mazes.
 * 
 * The algorithm is simple:
 * <ul>
 * <li>Makes a simple rogue-like maze.</li>
 * <li>Removes lots of edges</li>
 * <li>Adds rooms in epty regions</li>
 * <li>Removes dead ends</li>
 * </ul>
 */
public class MazeBasedDungeon extends PerfectMaze {
	
	/**
	 * Every random choice in this generator comes from this shared instance.
	 */
	GameRandom rand = GameRandom.instance();
	
	/**
	 * A corridor keeps straight when nextInt(101) exceeds this, i.e. about 90 times in 101.
	 */
	static final int TWISTINESS = 10; // Probability of twistiness (0-100)
	static final int SPARSENESS = 60; // # of iterations for removing edges
	
	/**
	 * Any cell value at or above this is a room. IDs start at ROOMSTART+1 because makeRooms
	 * increments before use.
	 */
	private static final int ROOMSTART = 8191; // Rooms start from this number
	/**
	 * Untouched cells keep 0. Both 0 and WALL turn into wall tiles in convertMapToTileMap.
	 */
	private static final int CORRIDOR = 1;
	private static final int WALL = 2;
	
	/**
	 * Each makeRooms call overwrites this.
	 */
	Vector<Rectangle> rooms;
	
	/**
	 * @see sid.rpg.dungeon.generate.IDungeonGenerator#makeDungeon(int, int, java.lang.Object[], sid.rpg.dungeon.generate.DungeonGenConstrains)
	 */
	public <TileType> Dungeon<TileType> makeDungeon(int width, int height, TileType[] tilesToUse,
			DungeonGenConstrains constr) {
		// Indices 0, 1 and 2 are used as wall, corridor and room floor.
		if(tilesToUse.length < 3) return null;

		// Create the maze internally.
		// mwidth and mheight are the actual width and height of the internal map.
		int mwidth = width - 4;
		// This leaves a 2-cell margin on each side and an odd size, so both edges fall on even
		// cell coordinates. E.g. 131 gives 127, and 80 gives 76, then 75.
		if(mwidth %2 == 0) mwidth--;
		int mheight = height - 4;
		if(mheight%2 == 0) mheight--;
		
		int[][] map = new int[mwidth][mheight];

		// CORRIDOR = corridor
		// WALL = removed corridor
		// ROOMSTART and above = Room number
		makeMaze(mwidth, mheight, map);
		// Each pass walls off dead-end cells, so repeating it shortens the maze's dead ends.
		for(int i = 0; i < SPARSENESS; i++) {
			makeSparse(mwidth,mheight,map);
		}
		
		Rectangle[] roomRects = makeRooms(mwidth,mheight,map);
		removeDeadEnds(mwidth,mheight,map);
		removeDeadEnds(mwidth,mheight,map);
		
		// This local array shadows the rooms field. The rooms move by the same 2-cell margin as the
		// map in convertMapToTileMap.
		Room[] rooms = new Room[roomRects.length];
		for(int i = 0; i < roomRects.length;i++) {
			roomRects[i].translate(2, 2);
			rooms[i] = new RectangularRoom(roomRects[i]);
		}
		
		// Convert the map into proper tiles.
		Dungeon<TileType> d = new Dungeon<TileType>(convertMapToTileMap(width, height, tilesToUse,mwidth,mheight,map));
		d.setProperty(Dungeon.KEY_ROOMS, rooms);
		
		return d;
	}

	@SuppressWarnings("unchecked")
	protected <TileType> TileType[][] convertMapToTileMap(int width, int height, TileType[] tilesToUse, int mwidth, int mheight, int[][] map) {
		
		// Convert the map into proper tiles.
		TileType[][] finalMap=(TileType[][]) Array.newInstance(tilesToUse.getClass().getComponentType(),width,height);
		for(int i = 0; i< width; i++) {
			for(int j = 0; j < height; j++) {
				// Fill everything with wall first; the margin and all cells that are not corridor
				// or room stay wall.
				finalMap[i][j] = tilesToUse[0];
			}
		}

		for(int i = 0;i < mwidth; i ++) {
			for(int j = 0; j < mheight; j ++) {
				if(map[i][j] == CORRIDOR) {
					// The +2 places the inner map inside the margin. E.g. width 80 and mwidth 75
					// put cells at 2..76.
					finalMap[i + 2][j + 2] = tilesToUse[1];
				} else if(map[i][j] >= ROOMSTART) {
					finalMap[i + 2][j + 2] = tilesToUse[2];
				}
			}
		}
		return finalMap;
	}

	private void removeDeadEnds(int mapWidth, int mapHeight, int[][] map) {
		int w = mapWidth;
		int h = mapHeight;
		int cnt;
		
		for(int x = 0; x < w; x += 2) {
			for(int y = 0; y < h; y += 2) {
				
				cnt = getNeighbourCount(mapWidth, mapHeight, map, x, y);
				// Only a corridor cell with exactly one corridor neighbour starts a walk.
				if(cnt == 1 && map[x][y] == CORRIDOR) {
					
					// If this bit of map is corridoroid then delete at least some of it
					int nextx=x,nexty=y;
					// The walk moves x and y; the scan goes on from this cell afterwards.
					int scanx=x,scany=y;
					
					// Follow the single exit two cells at a time, walling each cell and its
					// connectors. Stop at a junction, a non-corridor or the map edge.
					while(x >= 0 && y >= 0 && x < mapWidth && y < mapHeight && map[x][y] == CORRIDOR) {
						// Find the next tile to move to
						cnt=0;
						if(x>0 && map[x-1][y] == CORRIDOR) {cnt++; nextx=x-2;nexty=y;}
						if(y>0 && map[x][y-1] == CORRIDOR) {cnt++; nextx=x;nexty=y-2;}
						if(x+1 < w && map[x+1][y] == CORRIDOR) {cnt++; nextx=x+2;nexty=y;}
						if(y+1 < h && map[x][y+1] == CORRIDOR) {cnt++; nextx=x;nexty=y+2;}
						
						if(cnt != 1) {
							// If the number of exits is != 1 then do not remove.
							break;
						}
						
						// Remove the current tile.
						map[x][y] = WALL;
						if(x+1 < w) map[x+1][y] = WALL;
						if(y+1 < h) map[x][y+1] = WALL;
						if(x>0) map[x-1][y] = WALL;
						if(y>0) map[x][y-1] = WALL;
						
						x = nextx;y=nexty;
					}
					x = scanx;y=scany;
				}
			}
		}
	}

	/**
	 * Counts corridor cells among the four orthogonal neighbours; room cells are not counted.
	 */
	private int getNeighbourCount(int mapWidth, int mapHeight, int[][] map, int x, int y) {
		int cnt=0;
		if(x>0 && map[x-1][y] == CORRIDOR) cnt++;
		if(x+1 < mapWidth && map[x+1][y] == CORRIDOR) cnt++;
		if(y>0 && map[x][y-1] == CORRIDOR) cnt++;
		if(y+1 < mapHeight && map[x][y+1] == CORRIDOR) cnt++;
		return cnt;
	}

	private Rectangle[] makeRooms(int mapWidth, int mapHeight, int[][] map) {
		int NUMROOMS = 30;
		int MIN_SIZE_X = 10;
		int MAX_SIZE_X = 25;
		int MIN_SIZE_Y = 6;
		int MAX_SIZE_Y = 18;
		
		int w = mapWidth;
		int h = mapHeight;

		rooms = new Vector<Rectangle>();
		Map<Rectangle,Integer> ids = new HashMap<Rectangle, Integer>();
		int roomID = ROOMSTART;
		
		for(int i = 0; i < NUMROOMS; i++ ) {
			// The ID advances even when placement fails, so the stored IDs may skip values.
			roomID++;
			
			// TODO this size selection should be much MUCH smarter.
			int szx = rand.inRange(MIN_SIZE_X, MAX_SIZE_X);
			int szy = rand.inRange(MIN_SIZE_Y, MAX_SIZE_Y);
			// The sizes are forced odd, so a room starting at an even x also ends on an even x.
			// E.g. szx 10 becomes 9, so x=2 spans 2..10.
			if(szx % 2 == 0) szx--;
			if(szy % 2 == 0) szy--;
			
			int score;
			int minScore = Integer.MAX_VALUE;
			Point2I bestPos = new Point2I(-1,-1);
			
			// Now find the position in the room that will intrude the least.
			for(int x = 2; x < w; x+=2) {
				for(int y = 2; y < h; y+=2) {
					// Note: a rectangle (x,y,w,h) only occupies tiles
					// (x,y) to (x+w-1, y+h-1)
					if(x + szx >= w || y + szy >= h) continue;

					// Does this area intersect any room?
					boolean intersectsRoom=false;
					for(Rectangle room: rooms) {
						if(room.intersects(x,y,szx,szy)) {
							intersectsRoom = true;
							break;
						}
					}
					
					if(intersectsRoom) continue;
					
					// Find how many corridor blocks are on the border of this area
					score = 0;
					int uptox = x+szx;
					int uptoy = y+szy;
					
					// Scan the even cells inside the area plus a 2-cell ring around it.
					for(int xx = x-2; xx <= uptox+2; xx+=2) {
						for(int yy = y-2; yy <= uptoy+2; yy+=2) {
							if(xx<0 || yy<0 || xx>=mapWidth || yy>=mapHeight) 	continue;
							// This skips the ring corners, which lie outside both the x span and
							// the y span.
							if(!((xx >= x && xx <= uptox) || (yy >= y && yy <= uptoy))) continue;
							
							// Covering corridor costs 3 and merely touching it costs 1. The lowest
							// positive score wins, and the first one found wins a tie.
							if(map[xx][yy] == CORRIDOR || map[xx][yy] >= ROOMSTART) {
								if(xx >= x && yy >= y && xx <= uptox && yy <= uptoy) {
									score += 3;
								} else {
									score ++;
								}
							}
						}
					}
					
					if(score > 0 && score < minScore) {
						minScore = score;
						bestPos.x = x;
						bestPos.y = y;
					}
				}
			}
			
			// This skips the room when no position touches the maze at all.
			if(minScore <=0  || bestPos.x == -1) continue;
			
			Rectangle room = new Rectangle(bestPos.x, bestPos.y, szx, szy); 
			rooms.add(room);
			ids.put(room, roomID);
		}

		// Put the rooms on the map.
		for(Rectangle room: rooms) {
			roomID = ids.get(room);
			for(int x = room.x; x < room.x + room.width;x++) {
				for(int y=room.y; y< room.y + room.height; y++) {
					map[x][y] = roomID;
				}
			}
		}
		
		
		// IDs of rooms given a forced door. Later rooms treat their cells like corridor when
		// seeking exits.
		Set<Integer> connected = new HashSet<Integer>();
		
		// Join rooms to the maze procedurally.
		for(Rectangle room: rooms) {
			// Find all runs of tiles along the perimiter.
			// Also count the number of exits
			Vector<Run> runs = new Vector<Run>();
			int start=-1, end = -1;
			
			int rx = room.x; int ry = room.y; int rw = room.width; int rh = room.height;
			int numExits = 0;
			
			// ry>1 keeps ry-2 in range. Runs are found two cells out, and doors go into the
			// connector row at ry-1.
			if(ry>1) {
				for(int x=rx; x < rx + rw; x++) {
					if(map[x][ry-2] == CORRIDOR || (connected.contains(map[x][ry-2]))) {
						if(start == -1) start = x;
						else end = x;
					} else {
						if(start != -1) {
							runs.add(new Run(new Point2I(start,ry-1), new Point2I(end,ry-1)));
							start = -1;
						}
						end = -1;
					}

					// This counts corridor cells that already touch this side directly.
					if(map[x][ry-1] == CORRIDOR || (connected.contains(map[x][ry-1]))) {
						numExits++;
					}
				}
				
			}
			
			if(start != -1) runs.add(new Run(new Point2I(start,ry-1), new Point2I(end,ry-1)));
			start = -1; end = -1;
			
			// This keeps ry+rh+1 within the map.
			if(ry+rh < h-1) {
				for(int x=rx; x < rx + rw; x++) {
					if(map[x][ry+rh+1] == CORRIDOR || (connected.contains(map[x][ry+rh+1]))) {
						if(start == -1) start = x;
						else end = x;
					} else {
						if(start != -1) {
							runs.add(new Run(new Point2I(start,ry+rh), new Point2I(end,ry+rh)));
							start = -1;
						}
						end = -1;
					}

					if(map[x][ry+rh] == CORRIDOR || (connected.contains(map[x][ry+rh]))) {
						numExits++;
					}
				}
			}
			if(start != -1) runs.add(new Run(new Point2I(start,ry+rh), new Point2I(end,ry+rh)));
			start = -1; end = -1;
			
			if(rx>1) {
				for(int y=ry; y < ry + rh; y++) {
					if(map[rx-2][y] == CORRIDOR || (connected.contains(map[rx-2][y]))) {
						if(start == -1) start = y;
						else end = y;
					} else {
						if(start != -1) {
							runs.add(new Run(new Point2I(rx-1, start), new Point2I(rx-1,end)));
							start = -1;
						}
						end = -1;
					}	
					if(map[rx-1][y] == CORRIDOR || (connected.contains(map[rx-1][y]))) {
						numExits++;
					}
				}
			}
			if(start != -1) runs.add(new Run(new Point2I(rx-1, start), new Point2I(rx-1,end)));
			start = -1; end = -1;

			if(rx+rw < w-1) {
				for(int y=ry; y < ry + rh; y++) {
					if(map[rx+rw+1][y] == CORRIDOR || (connected.contains(map[rx+rw+1][y]))) {
						if(start == -1) start = y;
						else end = y;
					} else {
						if(start != -1) {
							runs.add(new Run(new Point2I(rx+rw, start), new Point2I(rx+rw, end)));
							start = -1;
						}
						end = -1;
					}
					if(map[rx+rw][y] == CORRIDOR || (connected.contains(map[rx+rw][y]))) {
						numExits++;
					}
				}
			}
			if(start != -1) runs.add(new Run(new Point2I(rx+rw, start), new Point2I(rx+rw,end)));
			
			// OK, we have all the runs formed.
			// If a room has no exits, give it one.
			// If it has less than 3 exits then find x of them, where x=random(0,3-exits).
			Vector<Integer> indices = new Vector<Integer>();
			
			// A room with no exit gets one door at a random run, and is then marked connected.
			if(numExits == 0 && runs.size() > 0) {
				int idx = rand.nextInt(runs.size());
				Point2I pt = runs.get(idx).getRandom(rand);
				map[pt.x][pt.y] = CORRIDOR;
				indices.add(idx);
				// TODO what is *guaranteed* is that the whole maze is connected EXCEPT perhaps one room
				// Even multiple rooms if multiple corridors pass strangely.
				// So if this room has no exits at all, just slap bang wallop corridor goes up.
				// No like.
				roomID = ids.get(room);
				connected.add(roomID);
			}
			
			// numExits is not raised by the forced door. E.g. 0 exits gives nextInt(3), so 0 to 2
			// more tries; a repeated run index is skipped, not retried.
			if( numExits+1 < 4 && runs.size() > 0) {
				int extraz = rand.nextInt(4-numExits-1);
				for(int i = 0; i < extraz; i++) {
					int idx = rand.nextInt(runs.size());
					if(indices.contains(idx)) continue;
					
					Point2I pt = runs.get(idx).getRandom(rand);
					map[pt.x][pt.y] = CORRIDOR;
					indices.add(idx);
				}
			}
		}
		
		return rooms.toArray(new Rectangle[0]);
	}

	private static class Run {
		Point2I start;
		Point2I end;
		
		public Run(Point2I start, Point2I end) {
			// An end of -1 means the run had one cell, so it collapses to start.
			if(end.x == -1 || end.y ==-1) end = start;

			this.start = start;
			this.end = end;
		}
		
		public Point2I getRandom(GameRandom rand) {
			Point2I p = new Point2I(0,0);
			// A run of two cells (a door of another room beside a corridor) keeps its start, as
			// nextInt(0) would throw.
			if(end.x - start.x < 2) {
				p.x = start.x;
			} else {
				// Offsets step by 2 from start. E.g. start 4 and end 10 give nextInt(3), so 4, 6
				// or 8.
				p.x = start.x + 2*rand.nextInt((end.x-start.x)/2);
			}
			
			if(end.y - start.y < 2) {
				p.y = start.y;
			} else {
				p.y = start.y + 2*rand.nextInt((end.y-start.y)/2);
			}
			
			return p;
		}
		
		public String toString() {
			return start + "->" + end;
		}
	}
	
	/**
	 * Goes over the maze and removes every dead end, i.e. every cell
	 * with exactly one neighbouring corridor.
	 */
	void makeSparse(int mapWidth, int mapHeight, int[][] map) {
		// iterate over all spots with even co-ordinates
		for(int i = 0;i < (mapWidth+1)/2; i++) {
			for(int j = 0; j < (mapHeight+1)/2; j++) {
				int x = i*2; int y = j*2;
				
				// count number of neighbors
				int cnt=getNeighbourCount(mapWidth, mapHeight, map, x, y);
				// The cell and all four neighbours become WALL.
				if(cnt == 1) {
					
					// Remove the tile.
					map[x][y] = WALL;
					if(x+1 < mapWidth) map[x+1][y] = WALL;
					if(y+1 < mapHeight) map[x][y+1] = WALL;
					if(x>0) map[x-1][y] = WALL;
					if(y>0) map[x][y-1] = WALL;
				}
			}
		}
	}
	
	@Override
	int runCorridor(int[][] map, int mapWidth, int mapHeight, int x, int y) {
		
		int runLength = 0;
		// Steps cell to cell two apart, marking the connector between.
		map[x][y] = CORRIDOR;
		
		int[] dx = Directions.dx;
		int[] dy = Directions.dy;
		
		int dir = 0;
		int lastDir=3;
		int straight = 0;
		
		int w = mapWidth;
		int h = mapHeight;
		
		// Longest allowed straight stretch.
		int slim = w>h?h:w;
		slim/= 2;
		
		while(true) {
			if(lastDir > -1 && rand.nextInt(101) > TWISTINESS &&
					isValid(map, mapWidth, mapHeight, x + 2*dx[lastDir], y + 2*dy[lastDir]) && straight < slim){
				// Keep going straight.
				dir = lastDir;
				straight++;
			} else {
				straight = 0;
				
				// Try the directions in random order.
				int[] dirs = Permutation.randomPermutation(rand,4);
				int diri;
				for(diri=0;diri < 4; diri++) {
					if(isValid(map, mapWidth, mapHeight, x + 2*dx[dirs[diri]], y + 2*dy[dirs[diri]]))
						break;
				}
				// When boxed in, return the number of steps carved.
				if(diri >= 4) return runLength;
				dir = dirs[diri];
			}
			
			map[x + dx[dir]][y + dy[dir]] = CORRIDOR;
			
			x += 2 * dx[dir];
			y += 2 * dy[dir];
			
			map[x][y] = CORRIDOR;
			
			lastDir = dir;
			runLength++;
		}
	}
	
}// end MazeBasedDungeon
