// Stand-in for a layout library's tabs controller.
package tabs

class TabsController(val binding: TabsBinding)
