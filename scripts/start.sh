#!/usr/bin/env bash
# The start command (README): builds, starts the backend stand-in and runs the app under
# Robolectric from the manifest's launcher activity (the splash, or the launcher entry named as the
# first argument, e.g. MainActivity or DemosActivity), reading typed commands from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath </dev/null
exec java -Dlauncher="${1:-.ui.logo.LogoActivity}" -Dphotos="${PHOTOS:-}" -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
    org.junit.runner.JUnitCore com.drarovio.publish.AppStart
