// Stand-in for a layout library's tab entry and its model.
package tabmodel

class TabData(val model: Model) {
    class Model(val action: TabAction?)
}
