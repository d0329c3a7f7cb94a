local M = {}

function M.gunsmithlib_render_hud_before_hand(context, gui)
    error("the before-hand hook fails on purpose")
end

function M.gunsmithlib_render_hud(context, gui)
    gui:render_outline(0, 0, 20, 20, luajava.bindClass("java.awt.Color").WHITE)
end

return M
