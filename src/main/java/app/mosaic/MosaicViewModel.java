package app.mosaic;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.coroutines.CoroutineSupport;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MosaicViewModel extends ViewModel {
   public final GameState model = new GameState();
   public final MutableState<Position> selected;
   public final MutableState<Map<Position, Move>> availableMoves;
   public final MutableState<List<Position>> mandatoryCaptures;
   public final MutableState<Difficulty> difficulty;
   public final MutableState<Boolean> loading;
   public final MutableState<Side> playerSide;
   public final MutableIntState whitePieceCount;
   public final MutableIntState blackPieceCount;
   public final MutableIntState revision;

   /**
    * Each side starts with 12 pieces, at medium difficulty with the player on White; refresh runs
    * last so the states show the game model from the start.
    */
   public MosaicViewModel() {
      this.selected = StateFactory.stateOf(null);
      this.availableMoves = StateFactory.stateOf(MapsKt.emptyMap());
      this.mandatoryCaptures = StateFactory.stateOf(CollectionsKt.emptyList());
      this.difficulty = StateFactory.stateOf(Difficulty.MEDIUM);
      this.loading = StateFactory.stateOf(false);
      this.playerSide = StateFactory.stateOf(Side.WHITE);
      this.whitePieceCount = StateFactory.intStateOf(12);
      this.blackPieceCount = StateFactory.intStateOf(12);
      this.revision = StateFactory.intStateOf(0);
      this.refresh();
   }

   public final List<Position> getMandatoryCaptures() {
      return this.mandatoryCaptures.getValue();
   }

   public final Map<Position, Move> getAvailableMoves() {
      return this.availableMoves.getValue();
   }

   public final Position getSelected() {
      return this.selected.getValue();
   }

   public final void launchComputerTurn() {
      // A turn that starts while the model is busy is dropped rather than queued.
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
    * Copies the game model into observable state: the selection and its moves, the distinct origins
    * of capturing moves, piece counts and revision.
    */
   public final void refresh() {
      GameState state = this.model;
      this.selected.setValue(state.selected);
      this.availableMoves.setValue(state.availableMoves);
      Iterable moves = state.legalMoves(state.currentTurn);
      ArrayList capturingMoves = new ArrayList();
      Iterator moveIterator = moves.iterator();

      while(moveIterator.hasNext()) {
         Object move = moveIterator.next();
         // Only moves with a non-empty captures list count as capturing.
         if (!((Move)move).captures.isEmpty()) {
            capturingMoves.add(move);
         }
      }

      ArrayList origins = new ArrayList(CollectionsKt.collectionSizeOrDefault(capturingMoves, 10));
      Iterator capturingIterator = capturingMoves.iterator();

      while(capturingIterator.hasNext()) {
         Move capturingMove = (Move)capturingIterator.next();
         origins.add(capturingMove.from);
      }

      // Duplicate origins are removed while keeping the order of first appearance.
      List distinctOrigins = CollectionsKt.toList(CollectionsKt.toSet(origins));
      this.mandatoryCaptures.setValue(distinctOrigins);
      Piece[][] pieces = state.pieces;
      int whiteCount = 0;
      int blackCount = 0;

      // Only an 8 by 8 area of the pieces array is scanned.
      for(int row = 0; row < 8; row++) {
         for(int column = 0; column < 8; column++) {
            Piece piece = pieces[row][column];
            if (piece != null) {
               if (piece.isWhite) {
                  whiteCount++;
               } else {
                  blackCount++;
               }
            }
         }
      }

      this.whitePieceCount.setIntValue(whiteCount);
      this.blackPieceCount.setIntValue(blackCount);
      this.revision.setIntValue(state.revision);
   }

   /** Starts over in place; when the player has Black, the computer opens. */
   public final void newGame() {
      this.model.newGame();
      this.refresh();
      if (this.model.currentTurn != this.playerSide.getValue()) {
         this.launchComputerTurn();
      }
   }

   public final void setPlayerSide(Side side) {
      this.playerSide.setValue(side);
      this.newGame();
   }

   public final void setDifficulty(Difficulty difficulty) {
      this.difficulty.setValue(difficulty);
   }
}
