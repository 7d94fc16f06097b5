#!/usr/bin/env bash
# The start command: builds, starts the stand-in servers (stubs/server) on 127.0.0.1:8080 and 8081
# (the build's stand-in-servers step, pointed at those ports), creates the app from the manifest
# under Robolectric and launches the launcher activity through its launcher intent
# (src/test/java/io/syvorix/safe360_2/StartApp.java), printing what the screen shows and writing
# target/screen.png. Usage: bash src/build/start.sh [-Dstart.user=EMAIL] [-Dstandin.latest.version=2.0]
# (more Maven options: a user signed up first, so the launcher opens the main screen; the latest app
# version the REST stand-in names)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstandin.rest.port=8080 -Dstandin.socket.port=8081 "$@" \
  | grep -E '^(Activity|Screen|Dialog|  text):'
cat target/servers.log
