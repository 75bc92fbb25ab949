package app.mosaic;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;

import app.context.EmptyScopeContext;
import app.context.ScopeContext;
import app.coroutines.CoroutineSupport;
import app.coroutines.DispatcherRegistry;
import app.dispatch.MainHandlerDispatcher;
import app.game.Difficulty;
import app.game.GameState;
import app.game.Move;
import app.game.Piece;
import app.game.Position;
import app.game.Side;
import app.internal.MainDispatcherHolder;
import app.lang.MissingImplementationError;
import app.scheduling.SchedulerDispatcher;
import app.scope.CloseableScope;
import app.state.StateFactory;
import app.util.CollectionUtils;
import app.util.EmptyListValue;
import app.util.EmptyMapValue;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MosaicViewModel extends ViewModel {
   public final GameState model = new GameState();
   public final ParcelableSnapshotMutableState boardState;
   public final ParcelableSnapshotMutableState tileCounts;
   public final ParcelableSnapshotMutableState tileList;
   public final ParcelableSnapshotMutableState difficulty;
   public final ParcelableSnapshotMutableState loading;
   public final ParcelableSnapshotMutableState pieceColor;
   public final ParcelableSnapshotMutableIntState rowCount;
   public final ParcelableSnapshotMutableIntState columnCount;
   public final ParcelableSnapshotMutableIntState offset;

   /**
    * The board defaults to 12 by 12 with medium difficulty and white pieces; refresh runs last so
    * the states show the game model from the start.
    */
   public MosaicViewModel() {
      this.boardState = StateFactory.stateOf((Object)null);
      this.tileCounts = StateFactory.stateOf(EmptyMapValue.INSTANCE);
      this.tileList = StateFactory.stateOf(EmptyListValue.INSTANCE);
      this.difficulty = StateFactory.stateOf(Difficulty.MEDIUM);
      this.loading = StateFactory.stateOf(false);
      this.pieceColor = StateFactory.stateOf(Side.WHITE);
      this.rowCount = StateFactory.intStateOf(12);
      this.columnCount = StateFactory.intStateOf(12);
      this.offset = StateFactory.intStateOf(0);
      this.refresh();
   }

   public final List getTileList() {
      return (List)this.tileList.getValue();
   }

   public final Map getTileCounts() {
      return (Map)this.tileCounts.getValue();
   }

   public final Position getBoardState() {
      return (Position)this.boardState.getValue();
   }

   public final void launchLoader() {
      // A load that starts while the model is busy is dropped rather than queued.
      if (this.model.busy) {
         return;
      }

      this.loading.setValue(true);
      CloseableScope scope;
      // the view model's coroutine scope is created once and stored under its key
      synchronized(L_2.d) {
         scope = (CloseableScope)getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
         if (scope == null) {
            ScopeContext context = EmptyScopeContext.INSTANCE;

            try {
               SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
               context = ((MainHandlerDispatcher)MainDispatcherHolder.dispatcher).immediate;
            } catch (MissingImplementationError | IllegalStateException e) {
            }

            // A supervisor job stops one failed child from cancelling the rest of the scope.
            scope = new CloseableScope(context.plus(CoroutineSupport.supervisorJob()));
            addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
         }
      }

      CoroutineSupport.launch(scope, null, null, new LoadTask(this, null), 3);
   }

   /**
    * Copies the game model into observable state: board, tile counts, distinct swaps of forced
    * moves, piece counts and offset.
    */
   public final void refresh() {
      GameState state = this.model;
      Position board = state.board;
      this.boardState.setValue(board);
      LinkedHashMap tiles = state.tiles;
      this.tileCounts.setValue(tiles);
      Iterable moves = state.movesFor(state.turn);
      ArrayList forcedMoves = new ArrayList();
      Iterator moveIterator = moves.iterator();

      while(moveIterator.hasNext()) {
         Object move = moveIterator.next();
         // Only moves with a non-empty forced collection count as forced.
         if (!((Collection)((Move)move).forced).isEmpty()) {
            forcedMoves.add(move);
         }
      }

      ArrayList swaps = new ArrayList(CollectionUtils.sizeOrDefault(forcedMoves, 10));
      Iterator forcedIterator = forcedMoves.iterator();

      while(forcedIterator.hasNext()) {
         Move forcedMove = (Move)forcedIterator.next();
         swaps.add(forcedMove.swap);
      }

      // Duplicate swaps are removed while keeping the order of first appearance.
      List distinctSwaps = ListUtils.toList(ListUtils.toOrderedSet(swaps));
      this.tileList.setValue(distinctSwaps);
      Piece[][] pieces = state.pieces;
      int whiteCount = 0;
      int otherCount = 0;

      // Only an 8 by 8 area of the pieces array is scanned.
      for(int row = 0; row < 8; row++) {
         for(int column = 0; column < 8; column++) {
            Piece piece = pieces[row][column];
            if (piece != null) {
               if (piece.white) {
                  whiteCount++;
               } else {
                  otherCount++;
               }
            }
         }
      }

      // White pieces go into rowCount and all other pieces into columnCount.
      this.rowCount.h(whiteCount);
      this.columnCount.h(otherCount);
      int currentOffset = state.offset;
      this.offset.h(currentOffset);
   }
}
