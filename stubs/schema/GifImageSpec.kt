// Stand-in for a JSON layout library's GIF image element, with its defaults and validators.
package schema

import expressions.Expression

class GifImageSpec(val accessibility: AccessibilitySpec?, val action: ActionSpec?, val actionAnimation: AnimationSpec, val actions: List<Any>?,
  val alignmentHorizontal: Expression?, val alignmentVertical: Expression?, val alpha: Expression, val aspect: AspectSpec?, val background: List<Any>?,
  val border: BorderSpec?, val columnSpan: Expression?, val contentAlignmentHorizontal: Expression, val contentAlignmentVertical: Expression,
  val disappearActions: List<Any>?, val doubletapActions: List<Any>?, val extensions: List<Any>?, val focus: FocusSpec?, val gifUrl: Expression,
  val height: SizeSpec, val id: String?, val layoutProvider: LayoutProviderSpec?, val longtapActions: List<Any>?, val margins: EdgeInsets?,
  val paddings: EdgeInsets?, val placeholderColor: Expression, val preloadRequired: Expression, val preview: Expression?, val reuseId: Expression?,
  val rowSpan: Expression?, val scale: Expression, val selectedActions: List<Any>?, val tooltips: List<Any>?, val transform: TransformSpec?,
  val transitionChange: ChangeTransitionSpec?, val transitionIn: AppearanceTransitionSpec?, val transitionOut: AppearanceTransitionSpec?,
  val transitionTriggers: List<Any>?, val variableTriggers: List<Any>?, val variables: List<Any>?, val visibility: Expression,
  val visibilityAction: VisibilityActionSpec?, val visibilityActions: List<Any>?, val width: SizeSpec) {
  companion object {
    private fun oneOf(parser: (Any) -> Any?): (Any) -> Boolean = { parser(it) != null }

    /**
     * This default has only a kind, a start value and an end value, unlike the library's default
     * action animation, which also sets a duration.
     */
    @JvmField
    val ACTION_ANIMATION_DEFAULT_VALUE = AnimationSpec(Expression(AnimationName.FADE), Expression(1.0), Expression(0.6))

    @JvmField
    val ALPHA_DEFAULT_VALUE = Expression(1.0)

    @JvmField
    val ALPHA_VALIDATOR: (Any) -> Boolean = { it as Double in 0.0..1.0 }

    @JvmField
    val COLUMN_SPAN_VALIDATOR: (Any) -> Boolean = { it as Long >= 0 }

    @JvmField
    val ROW_SPAN_VALIDATOR = COLUMN_SPAN_VALIDATOR

    @JvmField
    val CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE = Expression("center")

    @JvmField
    val CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE = Expression("center")

    @JvmField
    val HEIGHT_DEFAULT_VALUE: SizeSpec = WrapContentSize(null, null, null)

    @JvmField
    val WIDTH_DEFAULT_VALUE: SizeSpec = MatchParentSize(null)

    @JvmField
    val PLACEHOLDER_COLOR_DEFAULT_VALUE = Expression(0x14000000)

    @JvmField
    val PRELOAD_REQUIRED_DEFAULT_VALUE = Expression(false)

    @JvmField
    val SCALE_DEFAULT_VALUE = Expression("fill")

    @JvmField
    val VISIBILITY_DEFAULT_VALUE = Expression("visible")

    @JvmField
    val TRANSITION_TRIGGERS_VALIDATOR: (List<Any>) -> Boolean = { it.isNotEmpty() }

    @JvmField
    val TYPE_HELPER_ALIGNMENT_HORIZONTAL = oneOf(AlignmentParser.HORIZONTAL_FROM_STRING)

    @JvmField
    val TYPE_HELPER_ALIGNMENT_VERTICAL = oneOf(AlignmentParser.VERTICAL_FROM_STRING)

    @JvmField
    val TYPE_HELPER_CONTENT_ALIGNMENT_HORIZONTAL = TYPE_HELPER_ALIGNMENT_HORIZONTAL

    @JvmField
    val TYPE_HELPER_CONTENT_ALIGNMENT_VERTICAL = TYPE_HELPER_ALIGNMENT_VERTICAL

    @JvmField
    val TYPE_HELPER_SCALE = oneOf(ScaleParser.FROM_STRING)

    @JvmField
    val TYPE_HELPER_VISIBILITY = oneOf(VisibilityParser.FROM_STRING)
  }
}
