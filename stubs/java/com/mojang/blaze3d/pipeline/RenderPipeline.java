// Stand-in of the host for this project: a named render pipeline (only its name).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
