// Stand-in for a layout engine's data set: its typed columns.
package data

import expression.ValueType

class DataSet(@JvmField val columns: List<Column>) {
  class Column(@JvmField val type: ValueType)
}
