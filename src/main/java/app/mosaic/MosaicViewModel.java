package app.mosaic;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.coroutines.CoroutineSupport;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.game.Difficulty;
import app.game.GameState;
import app.game.Move;
import app.game.Piece;
import app.game.Position;
import app.game.Side;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlin.NotImplementedError;
import app.scope.CloseableScope;
import app.state.StateFactory;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MosaicViewModel extends ViewModel {
   public final GameState model = new GameState();
   public final MutableState<Position> boardState;
   public final MutableState<Map<Position, Move>> tileCounts;
   public final MutableState<List<Position>> tileList;
   public final MutableState<Difficulty> difficulty;
   public final MutableState<Boolean> loading;
   public final MutableState<Side> pieceColor;
   public final MutableIntState rowCount;
   public final MutableIntState columnCount;
   public final MutableIntState offset;

   /**
    * The board defaults to 12 by 12 with medium difficulty and white pieces; refresh runs last so
    * the states show the game model from the start.
    */
   public MosaicViewModel() {
      this.boardState = StateFactory.stateOf((Object)null);
      this.tileCounts = StateFactory.stateOf(MapsKt.emptyMap());
      this.tileList = StateFactory.stateOf(CollectionsKt.emptyList());
      this.difficulty = StateFactory.stateOf(Difficulty.MEDIUM);
      this.loading = StateFactory.stateOf(false);
      this.pieceColor = StateFactory.stateOf(Side.WHITE);
      this.rowCount = StateFactory.intStateOf(12);
      this.columnCount = StateFactory.intStateOf(12);
      this.offset = StateFactory.intStateOf(0);
      this.refresh();
   }

   public final List<Position> getTileList() {
      return (List)this.tileList.getValue();
   }

   public final Map<Position, Move> getTileCounts() {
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
            CoroutineContext context = EmptyCoroutineContext.INSTANCE;

            try {
               CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
               context = ((HandlerDispatcher)Dispatchers.getMain()).getImmediate();
            } catch (NotImplementedError | IllegalStateException e) {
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
      Position board = state.selected;
      this.boardState.setValue(board);
      Map tiles = state.availableMoves;
      this.tileCounts.setValue(tiles);
      Iterable moves = state.legalMoves(state.currentTurn);
      ArrayList forcedMoves = new ArrayList();
      Iterator moveIterator = moves.iterator();

      while(moveIterator.hasNext()) {
         Object move = moveIterator.next();
         // Only moves with a non-empty forced collection count as forced.
         if (!((Collection)((Move)move).captures).isEmpty()) {
            forcedMoves.add(move);
         }
      }

      ArrayList swaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(forcedMoves, 10));
      Iterator forcedIterator = forcedMoves.iterator();

      while(forcedIterator.hasNext()) {
         Move forcedMove = (Move)forcedIterator.next();
         swaps.add(forcedMove.from);
      }

      // Duplicate swaps are removed while keeping the order of first appearance.
      List distinctSwaps = CollectionsKt.toList(CollectionsKt.toSet(swaps));
      this.tileList.setValue(distinctSwaps);
      Piece[][] pieces = state.pieces;
      int whiteCount = 0;
      int otherCount = 0;

      // Only an 8 by 8 area of the pieces array is scanned.
      for(int row = 0; row < 8; row++) {
         for(int column = 0; column < 8; column++) {
            Piece piece = pieces[row][column];
            if (piece != null) {
               if (piece.isWhite) {
                  whiteCount++;
               } else {
                  otherCount++;
               }
            }
         }
      }

      // White pieces go into rowCount and all other pieces into columnCount.
      this.rowCount.setIntValue(whiteCount);
      this.columnCount.setIntValue(otherCount);
      int currentOffset = state.revision;
      this.offset.setIntValue(currentOffset);
   }

   /** Starts over in place; when the player has Black, the computer opens. */
   public final void newGame() {
      this.model.newGame();
      this.refresh();
      if (this.model.currentTurn != this.pieceColor.getValue()) {
         this.launchLoader();
      }
   }

   public final void setPlayerSide(Side side) {
      this.pieceColor.setValue(side);
      this.newGame();
   }

   public final void setDifficulty(Difficulty difficulty) {
      this.difficulty.setValue(difficulty);
   }
}
