local M = {}
local Color = luajava.bindClass("java.awt.Color")

function M.gunsmithlib_render_hud(context, gui)
    gui:fill(10, 10, 60, 30, Color.DARK_GRAY)
    gui:push_format("bold")
    gui:push_format("c")
    gui:draw_string("examplepack.hud.charge", 12, 12, Color.WHITE, true)
    gui:pop_style()
    gui:pop_style()
    gui:blit_nine_sliced("examplepack:textures/gui/frame.png", 10, 40, 40, 16, 4, 0, 0, 16, 16)
end

function M.gunsmithlib_render_hud_before_hand(context, gui)
    local x = math.floor(gui:width() / 2) - 8
    local y = math.floor(gui:height() / 2) - 8
    gui:blit("examplepack:textures/gui/crosshair.png", x, y, 16, 16, 0, 0.25, 0.25, 0.5, 0.5)
    gui:render_item(context:getCurrentGunItem(), 4, 4)
end

return M
